package cn.com.zennotor.govenment.news.util;

import cn.com.zennotor.client.core.event.EventDispatcher;

/**
 * Registers news lists on the app's refresh bus (EventDispatcher).
 */
public class NewsEventBus {

    private static final NewsEventBus instance = new NewsEventBus();

    public static NewsEventBus getInstance() {
        return instance;
    }

    public void register(Object subscriber) {
        EventDispatcher.getInstance().register(subscriber);
    }
}
