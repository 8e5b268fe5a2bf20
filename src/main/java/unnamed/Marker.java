/*
 * Annotation with no elements, kept only in class files by default.
 */
package unnamed;

public @interface Marker
{
}
