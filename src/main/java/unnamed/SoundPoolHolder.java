package unnamed;

import android.content.Context;
import android.media.AudioManager;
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
    public final HashMap uriPlayers = new HashMap();
    public final HashMap uriPaused = new HashMap();
    public final SparseArray resPlayers = new SparseArray();
    public final SparseBooleanArray resPaused = new SparseBooleanArray();
    public boolean enabled = true;

    public SoundPoolHolder(Context context) {
        this.context = context;
    }
}
