/*
 * Marker interface that adds nothing to Source.
 */
package unnamed;

public interface Provider extends Source {

}
