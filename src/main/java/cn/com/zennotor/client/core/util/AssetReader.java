/*
 * Reads a whole asset through the App instance's AssetManager into memory and decodes it as UTF-8
 * text.
 */
package cn.com.zennotor.client.core.util;

import cn.com.zennotor.govenment.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetReader {

    /**
     * The asset's text (UTF-8), or null when it can't be read.
     */
    public static String readText(String assetName) {
        try {
            InputStream in = App.getInstance().getAssets().open(assetName);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                int n;
                // Copies in 4 KiB chunks until read returns -1, so the whole file is held in
                // memory.
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                // Decoding once after all bytes are read avoids splitting a multi-byte character
                // across chunks.
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing asset or a read error is logged and gives null, so callers must check for
            // it.
            LogUtil.log("AssetReader", assetName + ": " + e.getMessage());
            return null;
        }
    }
}
