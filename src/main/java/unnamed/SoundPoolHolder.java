/*
 * State holder for the alert's media players, kept in two keyed tables with matching paused flags;
 * VolumeFadeTask reads both player tables to lower their volume.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;

/**
 * The alert's players: by ringtone URI and by raw resource id, each with its paused state.
 */
public final class SoundPoolHolder {

    public static final String TAG = Logger2.createTag(SoundPoolHolder.class, "max ");

    public final Context context;
    public final int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Keyed by the ringtone URI string; uriPaused uses the same keys.
     */
    public final HashMap<String, MediaPlayer> uriPlayers = new HashMap<String, MediaPlayer>();
    public final HashMap<String, Boolean> uriPaused = new HashMap<String, Boolean>();
    /**
     * A SparseArray keyed by raw resource id avoids boxing the int keys; resPaused shares those
     * keys.
     */
    public final SparseArray<MediaPlayer> resPlayers = new SparseArray<MediaPlayer>();
    public final SparseBooleanArray resPaused = new SparseBooleanArray();
    public boolean enabled = true;

    public SoundPoolHolder(Context context) {
        this.context = context;
    }
}
