/*
 * Sends requests through one HttpClient per instance after turning relative paths into full URLs
 * on HOST. The overload that takes a list view wraps the caller's callback, so the view's refresh
 * state is cleared on failure.
 */
package cn.com.zennotor.govenment.config;

import android.os.Bundle;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.net.HttpClient;
import cn.com.zennotor.govenment.news.presenter.NewsListContract;

import java.lang.reflect.Type;

/**
 * The app's API client: relative urls go to the API host.
 */
public class ConfigClient {

    public static final String HOST = "http://news.example";

    private final HttpClient client = new HttpClient();

    public <T> void request(String url, HttpCallback<T> cb) {
        client.request(resolve(url), null, null, cb);
    }

    /**
     * On failure the list view stops refreshing before the callback hears of it.
     */
    public <T> void request(String url, Bundle params, final NewsListContract.NewsListView view, final HttpCallback<T> cb) {
        // The wrapper passes success through unchanged and delegates getType, so the response is
        // still parsed into the caller's type.
        client.request(resolve(url), params, null, new HttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                cb.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                if (view != null) {
                    view.setRefreshing(false);
                }
                cb.onFailure(message);
            }

            @Override
            public Type getType() {
                return cb.getType();
            }
        });
    }

    static String resolve(String url) {
        return url.startsWith("http://") || url.startsWith("https://") ? url : HOST + url;
    }
}
