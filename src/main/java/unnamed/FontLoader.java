/*
 * Loads a typeface synchronously for a list of font requests and a style value. Results are
 * memoized in a 16-entry cache keyed by the request ids joined with that style. fetchFont checks
 * the cache first, then fetches font info and maps its statuses to a result code. Only on success
 * does it build a typeface, cache it and return it. It also sets up a shared single-thread
 * executor and lock objects for callers that run this work off the calling thread.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Trace;

import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {
    public static final BoundedCache typefaceCache = new BoundedCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock = new Object();
    public static final PendingRequestMap loaderLock = new PendingRequestMap(0);

    static {
        FontThreadFactory threadFactory = new FontThreadFactory();
        // With no core threads, at most one thread and an unbounded queue, queued tasks run one at
        // a time. The worker exits after 10000 ms idle.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    /**
     * Example: ids "a" and "b" with i = 1 give "a-1;b-1". An empty list gives "".
     */
    public static String buildCacheKey(List list, int i) {
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < list.size(); index++) {
            sb.append(((FontRequest) list.get(index)).id);
            sb.append("-");
            sb.append(i);
            if (index < list.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Error codes returned: -1 when the font provider package is not found, -2 for fetch status 1,
     * -3 for other failures, 1 when the first family is empty, or the first non-zero per-font
     * code.
     */
    public static FontResult fetchFont(String cacheKey, Context context, List list, int i) {
        TraceHelper.beginSection("getFontSync");
        try {
            Typeface typeface = (Typeface) typefaceCache.get(cacheKey);
            if (typeface != null) {
                return new FontResult(typeface);
            }
            FontFamilyResult fontFamilyResult;
            try {
                fontFamilyResult = FontFetcher.fetchFonts(context, list);
            } catch (PackageManager.NameNotFoundException unused) {
                return new FontResult(-1);
            }
            int status = fontFamilyResult.status;
            List<FontInfo[]> families = fontFamilyResult.fonts;
            int result;
            if (status == 0) {
                // Only the first family's fonts are checked for errors.
                FontInfo[] fonts = families.get(0);
                if (fonts == null || fonts.length == 0) {
                    result = 1;
                } else {
                    // The first non-zero font result decides; negative codes count as a generic failure.
                    result = 0;
                    for (FontInfo font : fonts) {
                        int code = font.resultCode;
                        if (code != 0) {
                            // For example, codes {0, 3, -5} yield 3, and {0, -5} yield -3.
                            result = code < 0 ? -3 : code;
                            break;
                        }
                    }
                }
            } else if (status == 1) {
                result = -2;
            } else {
                result = -3;
            }
            if (result != 0) {
                return new FontResult(result);
            }
            Typeface typeface2;
            // Multiple families are combined as fallbacks only on API 29 and higher. Otherwise
            // only the first family is used.
            if (families.size() > 1 && Build.VERSION.SDK_INT >= 29) {
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfoWithFallback");
                try {
                    typeface2 = TypefaceSupport.impl.createFromFontFamilies(context, families, i);
                } finally {
                    Trace.endSection();
                }
            } else {
                FontInfo[] fonts = families.get(0);
                TraceHelper.beginSection("TypefaceCompat.createFromFontInfo");
                try {
                    typeface2 = TypefaceSupport.impl.createFromFontInfo(context, fonts, i);
                } finally {
                    Trace.endSection();
                }
            }
            // Failures are never cached, so a later call with the same key fetches again.
            if (typeface2 != null) {
                typefaceCache.put(cacheKey, typeface2);
                return new FontResult(typeface2);
            }
            return new FontResult(-3);
        } finally {
            // Closes the getFontSync section on every return path, including the cache hit and the
            // error returns.
            Trace.endSection();
        }
    }
}
