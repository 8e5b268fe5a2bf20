/*
 * Runnable screenshot walk: each loop turn builds the activity named by the current intent and
 * draws its window to a PNG numbered by step. It then lets two seconds of main-looper time pass
 * and follows whatever activity that screen started next.
 */
package com.dorlavia.whistleme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorlavia.whistleme.free.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command (see README): Robolectric, the app's host here, starts the launcher as the
 * launcher icon does, follows the screen each one opens, and saves a screenshot of each under
 * target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), Launcher.class);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The walk stops when a screen starts nothing or after nine screens, since step runs from
        // 1 to 9; the cap also ends any cycle between screens.
        for (int step = 1; intent != null && step < 10; step++) {
            // Each started component must name a loadable Activity subclass, or this throws.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            File file = new File(dir, step + "-" + type.getSimpleName() + ".png");
            save(activity.getWindow().getDecorView(), file);
            System.out.println("screen " + step + ": " + type.getName() + " -> " + file);
            // The idle time lets delayed hand-offs, such as the timed launcher, fire before the
            // next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    static void save(View view, File file) throws IOException {
        // The qualifiers set a 400 by 800 dp screen, which is 800 by 1600 pixels at xhdpi's two
        // pixels per dp, and native graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
