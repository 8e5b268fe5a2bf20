/*
 * Holds the MainService it was created for and an OtherSoundReceiver field, which the constructor
 * leaves null, plus a log tag.
 */
package unnamed;

import com.dorlavia.whistleme.service.MainService;

public final class MusicReceiverManager {

    public static final String TAG = Logger2.createTag(MusicReceiverManager.class, "max ");

    public final MainService service;
    public OtherSoundReceiver receiver;

    public MusicReceiverManager(MainService service) {
        this.service = service;
    }
}
