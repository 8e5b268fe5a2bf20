/*
 * An ImageView that plays a 12-frame level-list animation by changing its image level on each
 * draw. scaleBitmap loads the frames into a LevelListDrawable when the view gets a positive size
 * or its window becomes visible. onDraw then picks the frame from the time since the first draw
 * over 500 ms cycles, running backwards on odd cycles, and keeps invalidating until animationDone.
 * A non-negative pendingLevel makes the animation stop on that frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.LevelListDrawable;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.dorlavia.util.Pair;
import com.dorlavia.whistleme.free.R;
import com.dorlavia.whistleme.free.WakeUpActivity;

public abstract class AnimatedLevelImageView extends ImageView {
    public final int noLevel;
    public ScaleResult viewScaleResult;
    public final WakeUpHelper bitmapScaler;
    public int lastLevel;
    public int pendingLevel;
    public boolean animationDone;
    public long startTime;
    public final AnimationConfig configuration;
    public int imageLevel;
    public int lastFrame;
    public int frameIndex;
    public AnimatedLevelImageView(WakeUpActivity context, WakeUpHelper loader) {
        super(context);
        AnimationConfig configuration = new AnimationConfig();
        configuration.frameIds = new int[]{R.drawable.bugdroid_anim_0, R.drawable.bugdroid_anim_1, R.drawable.bugdroid_anim_2, R.drawable.bugdroid_anim_3, R.drawable.bugdroid_anim_4, R.drawable.bugdroid_anim_5, R.drawable.bugdroid_anim_6, R.drawable.bugdroid_anim_7, R.drawable.bugdroid_anim_8, R.drawable.bugdroid_anim_9, R.drawable.bugdroid_anim_10, R.drawable.bugdroid_anim_11};
        configuration.frameCount = 12;
        configuration.duration = 500;
        configuration.pingPong = true;
        this.configuration = configuration;
        // A null loader is replaced by a WakeUpHelper built here from the context.
        if (loader == null)
            bitmapScaler = new WakeUpHelper(context, false);
        else
            bitmapScaler = loader;
        animationDone = false;
        imageLevel = -1;
        lastLevel = 0;
        startTime = 0;
        noLevel = -1;
        pendingLevel = -1;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.animationDone) {
            final long now = SystemClock.uptimeMillis();
            // startTime 0 means not started, so the first draw anchors the clock.
            if (this.startTime == 0)
                this.startTime = now;
            final long time = now - this.startTime;
            AnimationConfig configuration = this.configuration;
            final int animDuration = configuration.duration;
            // For example, at 1230 ms the cycle is 2 and the fraction is 0.46, so the step is
            // (int) 5.52 = 5 and the frame is 5; at 730 ms the cycle is 1 and runs in reverse, so
            // the frame is 12 - 5 - 1 = 6.
            final int cycle = (int) (time/animDuration);
            // with ping-pong enabled every odd cycle runs backwards
            final boolean reverse = configuration.pingPong && (cycle%2) != 0;
            final float fraction = (time%animDuration)/(float) animDuration;
            final int frameCount = configuration.frameCount;
            final int step = (int) (fraction * frameCount);
            int frame = reverse ? (frameCount - step) - 1 : step;
            final int previousLevel = this.lastLevel;
            final int cycleStart = cycle * frameCount;
            // lastLevel counts frames across all cycles (step + cycle * 12), so it changes exactly
            // when a new frame is due.
            this.lastLevel = step + cycleStart;
            int level = -1;
            // Redraws within the same frame skip setImageLevel.
            if (this.lastLevel != previousLevel) {
                final int pendingLevel = this.pendingLevel;
                if (pendingLevel >= 0) {
                    final int target;
                    if (reverse)
                        target = (frameCount - pendingLevel) + cycleStart;
                    else
                        target = cycleStart + pendingLevel;
                    // stop once the requested frame has been reached
                    if (this.lastLevel >= (target <= noLevel ? target + frameCount : target)) {
                        this.pendingLevel = -1;
                        animationDone = true;
                        // On stopping, the requested frame is forced, so the last image is exactly
                        // that frame even if a step was skipped.
                        frame = pendingLevel;
                    }
                }
                level = frame;
            }
            if (level >= 0) {
                setImageLevel(level);
                imageLevel = level;
            }
            // Each draw schedules the next one; this loop drives the animation until animationDone
            // is set.
            invalidate();
        }
    }
    public int getImageLevel() {
        return imageLevel;
    }
    public ScaleResult getViewScaleResult() {
        return null;
    }
    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0)
            scaleBitmap();
    }
    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE)
            scaleBitmap();
    }
    @Override
    public void setImageLevel(int level) {
        super.setImageLevel(level);
    }
    public final void scaleBitmap() {
        final AnimationConfig configuration = this.configuration;
        // -2 marks the frames as loaded; the ints start at 0, so only the first call loads, and
        // later calls from size or visibility changes do nothing.
        if (lastFrame != -2 || frameIndex != -2) {
            lastFrame = -2;
            frameIndex = -2;
            // The pair supplies the drawable to show and the scale result kept for
            // getBitmapScaleResult.
            Pair<LevelListDrawable, ScaleResult> pair = bitmapScaler.load(configuration.frameIds, configuration.frameCount, -2, -2, 0);
            setImageDrawable(pair.first());
            viewScaleResult = pair.second();
        }
    }
    public ScaleResult getBitmapScaleResult() {
        return viewScaleResult;
    }
    public AnimationConfig getConfiguration() {
        return configuration;
    }
}
