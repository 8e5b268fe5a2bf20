/*
 * Static pass-throughs to Drawable and TypedArray methods. Each one hands its arguments over
 * unchanged, so callers can inflate a drawable against a theme, create one from XML, and read
 * which configuration changes a typed array depends on.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableCompat {
        public static void inflate(Drawable _this, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
            _this.inflate(r, parser, attrs, theme);
        }

        public static Drawable createFromXml(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
            return Drawable.createFromXmlInner(r, parser, attrs, theme);
        }

        public static int configChanges(TypedArray _this) {
            return _this.getChangingConfigurations();
        }
}
