package cn.com.zennotor.client.core.util;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a list of beans from an XML asset: every child element of the root is one bean, each
 * attribute sets the field of that name, e.g.
 * &lt;list&gt;&lt;item cityId="450100" cityName="南宁"/&gt;&lt;/list&gt;.
 * Fields may be String, int, long, float, double or boolean.
 */
public class AssetLoader {

    private static final String TAG = "AssetLoader";
    private final Context context;

    public AssetLoader(Context context) {
        this.context = context;
    }

    /**
     * The beans of the asset, or null when it can't be read.
     */
    public <T> List<T> loadList(String assetName, Class<T> beanClass) {
        List<T> list = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open(assetName);
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                int event;
                while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                        T bean = beanClass.newInstance();
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            setField(bean, parser.getAttributeName(i), parser.getAttributeValue(i));
                        }
                        list.add(bean);
                    }
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            LogUtil.log(TAG, assetName + ": " + e);
            return null;
        }
        return list;
    }

    private static void setField(Object bean, String name, String value) throws Exception {
        for (Class<?> c = bean.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                Class<?> t = f.getType();
                if (t == int.class || t == Integer.class) {
                    f.set(bean, Integer.valueOf(value));
                } else if (t == long.class || t == Long.class) {
                    f.set(bean, Long.valueOf(value));
                } else if (t == float.class || t == Float.class) {
                    f.set(bean, Float.valueOf(value));
                } else if (t == double.class || t == Double.class) {
                    f.set(bean, Double.valueOf(value));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(bean, Boolean.valueOf(value));
                } else {
                    f.set(bean, value);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }
}
