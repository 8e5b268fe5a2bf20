package unnamed;

/**
 * The app's logger; the application sets its level when it starts.
 */
public final class LogHub {

    public static LogPrinter logger = new LogPrinter(2);
}
