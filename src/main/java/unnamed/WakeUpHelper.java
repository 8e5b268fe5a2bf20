/*
 * Builds a level-list drawable from a run of resource ids and reports the pixel size of the frames
 * it used. Frames are scaled to the requested size only when both sides are given. The optional
 * cache is a SparseArray keyed by resource id, and the synchronized load guards it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.SparseArray;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.util.Pair;

/**
 * Loads animation frames into a LevelListDrawable, frame i at level i. When it keeps its frames,
 * each one is decoded once and shared by later loads.
 */
public final class WakeUpHelper {

    public final Context context;
    public final boolean keepFrames;
    private final SparseArray<Bitmap> frames = new SparseArray<Bitmap>();

    public WakeUpHelper(Context context, boolean keepFrames) {
        this.context = context;
        this.keepFrames = keepFrames;
    }

    /**
     * A width or height below 0 keeps the frames' own size.
     */
    public synchronized Pair<LevelListDrawable, ScaleResult> load(int[] frameIds, int frameCount, int width, int height, int firstLevel) {
        LevelListDrawable drawable = new LevelListDrawable();
        // With frameCount 0, the requested size is returned unchanged, even if negative; otherwise
        // the result is the last frame's real size.
        int loadedWidth = width;
        int loadedHeight = height;
        for (int i = 0; i < frameCount; i++) {
            // A cached bitmap is reused whatever width and height this call asks for.
            Bitmap bitmap = frames.get(frameIds[i]);
            if (bitmap == null) {
                bitmap = width >= 0 && height >= 0
                        ? GraphicsUtil.loadScaledBitmap(context.getResources(), frameIds[i], width, height)
                        : BitmapFactory.decodeResource(context.getResources(), frameIds[i]);
                if (keepFrames) {
                    frames.put(frameIds[i], bitmap);
                }
            }
            loadedWidth = bitmap.getWidth();
            loadedHeight = bitmap.getHeight();
            // Each level range is a single value, so firstLevel 5 with three frames gives levels
            // 5, 6 and 7, one frame each.
            drawable.addLevel(firstLevel + i, firstLevel + i, new BitmapDrawable(context.getResources(), bitmap));
        }
        drawable.setLevel(firstLevel);
        return new Pair<LevelListDrawable, ScaleResult>(drawable, new ScaleResult(loadedWidth, loadedHeight));
    }
}
