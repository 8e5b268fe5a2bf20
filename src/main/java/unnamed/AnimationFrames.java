package unnamed;

import android.content.Context;
import android.graphics.drawable.LevelListDrawable;

import com.dorlavia.util.Pair;

/**
 * The animation frames the application shares, found by name: prefix_0, prefix_1, ...
 */
public final class AnimationFrames {

    public final Context context;
    private final WakeUpHelper loader;

    public AnimationFrames(Context context) {
        this.context = context;
        this.loader = new WakeUpHelper(context, true);
    }

    /**
     * A LevelListDrawable with frame i at level i, and the size it was loaded at.
     */
    public Pair<LevelListDrawable, ScaleResult> load(String prefix, int frameCount) {
        int[] ids = new int[frameCount];
        for (int i = 0; i < frameCount; i++) {
            ids[i] = ResourceUtil.getDrawableId(context, prefix + "_" + i);
        }
        return loader.load(ids, frameCount, -2, -2, 0);
    }
}
