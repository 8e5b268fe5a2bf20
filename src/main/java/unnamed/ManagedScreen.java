package unnamed;

/**
 * A screen whose lifecycle a ScreenController drives.
 */
public interface ManagedScreen {

    void buildScreen();

    void onReady();

    void pause();

    void destroy();
}
