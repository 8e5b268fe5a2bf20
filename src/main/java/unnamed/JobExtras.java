package unnamed;

import android.os.PersistableBundle;

public abstract class JobExtras {

   /**
     * Marks the job extras as periodic or one-time.
     *
    * @param persistentExtras the bundle we add the value to.
     * @param periodic `true` if the job is periodic.
     */

    public static void putPeriodic(PersistableBundle persistentExtras,
                                    boolean periodic) {
        // Stored under the literal key EXTRA_IS_PERIODIC; anything reading it must use the same
        // key.
        persistentExtras.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }
}
