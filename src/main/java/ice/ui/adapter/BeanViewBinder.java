package ice.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import ice.ui.KeyedValueView;

/** Sets every KeyedValueView under a root to the bean's field named by the view's key (null if none). */
public class BeanViewBinder {

    public void bind(View root, Object bean) {
        bind(root, bean, Collections.<String>emptyList());
    }

    /** With keys given, only the views with those keys are set. */
    void bind(View view, Object bean, List<String> keys) {
        if (view instanceof KeyedValueView) {
            KeyedValueView keyed = (KeyedValueView) view;
            if (keys.isEmpty() || keys.contains(keyed.getKey())) {
                keyed.setValue(readField(keyed.getKey(), bean));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i), bean, keys);
            }
        }
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** A dotted key ("img.cutthumb") follows the fields; null when a step is missing or null. */
    static String readField(String name, Object bean) {
        Object value = bean;
        for (String step : name.split("\\.")) {
            Field field = value == null ? null : findField(value.getClass(), step);
            if (field == null) {
                return null;
            }
            try {
                field.setAccessible(true);
                value = field.get(value);
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return value == null ? null : String.valueOf(value);
    }
}
