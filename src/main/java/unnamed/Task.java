/*
 * Single-method callback that runs an action, taking and returning nothing.
 */
package unnamed;

public interface Task {
    void run();
}
