/*
 * Holds the main service given at construction beside a screen receiver field that starts as null.
 */
package unnamed;

import com.dorlavia.whistleme.service.MainService;

public final class ScreenReceiverManager {

    public static final String TAG = Logger2.createTag(ScreenReceiverManager.class, "max ");

    public final MainService service;
    public ScreenReceiver receiver;

    public ScreenReceiverManager(MainService service) {
        this.service = service;
    }
}
