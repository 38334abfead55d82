package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for android-gif-drawable's GifDrawable (its decoder is native code that does not load on
 * the JVM host): shows the first frame of a GIF file through BitmapFactory; a file that is not a
 * GIF, or cannot be decoded, throws IOException as the library does.
 */
public class GifDrawable extends BitmapDrawable {

    public GifDrawable(String filePath) throws IOException {
        super(null, decode(filePath));
    }

    private static Bitmap decode(String filePath) throws IOException {
        byte[] header = new byte[6];
        try (InputStream in = new FileInputStream(filePath)) {
            if (in.read(header) != 6 || !new String(header, "ISO-8859-1").startsWith("GIF8")) {
                throw new IOException("not a GIF: " + filePath);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            throw new IOException("cannot decode " + filePath);
        }
        return bitmap;
    }
}
