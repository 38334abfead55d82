package cn.com.zennotor.client.core.service;

import cn.com.zennotor.client.core.event.EventDispatcher;

/**
 * Posts a refresh on the app's bus (EventDispatcher).
 */
public class ServiceManager {

    private static final ServiceManager instance = new ServiceManager();

    public static ServiceManager getInstance() {
        return instance;
    }

    public void send(int type) {
        EventDispatcher.getInstance().post(type);
    }
}
