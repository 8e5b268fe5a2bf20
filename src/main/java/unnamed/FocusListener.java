package unnamed;

import android.media.AudioManager;

import com.dorlavia.whistleme.service.MainService;

/**
 * The alert gives way when another app takes the audio focus for good.
 */
public final class FocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final MainService service;

    public FocusListener(MainService service) {
        this.service = service;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            service.handleAction(MainService.Action.STOP_SOUND);
        }
    }
}
