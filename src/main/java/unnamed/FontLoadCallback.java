/*
 * Carries a font request's text helper, requested style and weight flags, and a weak reference to
 * the target TextView. postApply queues work on the main thread, and apply stores the loaded
 * typeface in the helper. apply then sets the typeface on the view, either directly or through the
 * view's own message queue.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Applies a loaded typeface to the corresponding TextView.
 */

public final class FontLoadCallback {

   public final TextViewHelper textView;

  public final int mode;

   public final int weight;

    /**
     * Held weakly, so a pending font load does not keep a discarded TextView alive; apply stops if
     * it has been collected.
     */
    public final WeakReference viewRef;

    public FontLoadCallback(TextViewHelper text, int style, int weight, WeakReference requestor) {
        this.textView = text;
        this.mode = style;
        this.weight = weight;
        this.viewRef = requestor;
    }

    public final void postApply() {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(FontLoadCallback.this, 4));
    }

    public final void apply(Typeface typeface) {
        // On API 28 and later, a mode other than -1 rebuilds the typeface with that value and an
        // italic flag taken from bit 2 of weight; for example, weight 3 gives 3 & 2 = 2, so italic
        // is true.
        if (Build.VERSION.SDK_INT >= 28) {
            int font = mode;
            if (font != -1) {
                typeface = TypefaceApi28.create(typeface, font, (weight & 2) != 0);
            }
        }
        TextViewHelper store = this.textView;
        // If the helper no longer expects an async font, the result is dropped and not even
        // stored.
        if (!store.asyncFontPending) {
            return;
        }
        store.typeface = typeface;
        TextView requestor = (TextView) viewRef.get();
        if (requestor == null) {
            return;
        }
        // An attached view gets the change posted to its queue with the helper's current style; a
        // detached view is updated at once.
        if (requestor.isAttachedToWindow()) {
            int currentStyle = store.style;
            requestor.post(new ViewTypefaceRunnable(requestor, currentStyle, 0, typeface));
        } else {
            requestor.setTypeface(typeface, store.style);
        }
    }
}
