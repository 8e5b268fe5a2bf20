package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a bundled sound into the app's ringtones folder, so it can be picked like any ringtone.
 */
public final class SoundFileInstaller {

    /**
     * The file's URI, or null when it could not be written. An existing file is written again
     * only with override. The title and artist name the sound for the user.
     */
    public static Uri install(Context context, int resId, String title, String folder, String fileName, String artist, boolean override) {
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), folder);
        File file = new File(dir, fileName);
        if (override || !file.exists()) {
            dir.mkdirs();
            try (InputStream in = context.getResources().openRawResource(resId); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                LogHub.logger.error("could not install " + title + " by " + artist + ": " + e);
                return null;
            }
        }
        return Uri.fromFile(file);
    }
}
