/*
 * Decodes image files at reduced size and blurs bitmaps in plain Java. decodeFile reads only the
 * bounds first, then picks a power-of-two sample size. blur copies the pixels into an int array
 * and runs boxBlur twice, along rows and then along columns, by swapping the length and step
 * arguments.
 */
package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapBlurUtil {

    /**
     * The image file scaled down to about reqWidth x reqHeight, or null when it can't be decoded.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing file or one that is not an image leaves the bounds at zero or below, which
        // gives null.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the sample while half the size still covers the request. For 4000x3000 asked as
        // 1000x700 it goes 1, 2, 4 and stops, because 8 would give 500x375; the result is
        // 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * A blurred copy of the bitmap (box blur, run horizontally then vertically).
     */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        // The mutable ARGB_8888 copy leaves source untouched and fixes the packed int ARGB layout
        // the blur reads.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Row pass: h lines of w pixels, one apart, with lines starting w apart.
        boxBlur(pixels, tmp, w, h, radius, 1, w);
        // Column pass: w lines of h pixels, w apart, with lines starting one apart; tmp is read
        // back into pixels.
        boxBlur(tmp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Blurs each line of len pixels (step apart); lines start lineStep apart.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the line ends, so edge pixels average fewer neighbours.
                // For example, with r=2, pixel 0 averages pixels 0 to 2, so n=3. Each pixel costs
                // up to 2r+1 reads.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[base + k * step];
                    // >>> reads alpha unsigned, so values above 127 are not turned negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel is averaged by integer division and packed back into one ARGB int.
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
