package unnamed;

public final class PreferenceHelper {

    public static final int[] values = {};
}
