/*
 * URL-decodes UTF-8 text, turning "+" into a space and %XX escapes into characters; the fallback
 * returns the input unchanged.
 */
package cn.com.zennotor.client.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class DecodeUtil {

    /**
     * URL-decodes text sent URL-encoded as UTF-8.
     */
    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
