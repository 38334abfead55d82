package cn.com.zennotor.client.core.manager;

import cn.com.zennotor.client.core.event.EventDispatcher;

/**
 * Posts a refresh on the app's bus (EventDispatcher).
 */
public class CoreManager {

    private static final CoreManager instance = new CoreManager();

    public static CoreManager getInstance() {
        return instance;
    }

    public void updateStatus(int type) {
        EventDispatcher.getInstance().post(type);
    }
}
