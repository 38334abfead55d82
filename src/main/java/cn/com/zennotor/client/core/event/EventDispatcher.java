package cn.com.zennotor.client.core.event;

import cn.com.zennotor.client.core.util.LogUtil;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's refresh bus.
 * A post marks every registered list as stale: its boolean field "needsRefresh" is set, and the
 * list reloads when it is shown again.
 */
public class EventDispatcher {

    private static final EventDispatcher instance = new EventDispatcher();
    private final Map<Object, Boolean> subscribers = new WeakHashMap<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public synchronized void register(Object subscriber) {
        subscribers.put(subscriber, Boolean.TRUE);
    }

    public synchronized void post(int type) {
        for (Object subscriber : subscribers.keySet()) {
            try {
                Field field = subscriber.getClass().getDeclaredField("needsRefresh");
                field.setAccessible(true);
                field.setBoolean(subscriber, true);
            } catch (ReflectiveOperationException e) {
                LogUtil.log("EventDispatcher", subscriber.getClass().getSimpleName() + ": " + e);
            }
        }
    }
}
