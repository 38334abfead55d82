/*
 * Builds an OkHttp request from a url and an optional Bundle and sends it asynchronously on the
 * shared client. Every outcome goes through deliver, which moves to the main thread, hides the
 * LoadingDialog and calls the HttpCallback. A null Bundle gives a GET; any Bundle, even an empty
 * one, gives a form POST. Success needs a 2xx status and a body that parses into
 * callback.getType(). Everything else, including a malformed url, reaches onFailure with a
 * message.
 */
package cn.com.zennotor.client.core.net;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.util.LogUtil;
import cn.com.zennotor.client.core.view.LoadingDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request: GET, or a POST form of the bundle's entries. The answer reaches the callback on
 * the main thread, parsed into the callback's type; any failure reaches onFailure.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";

    public <T> void request(String url, Bundle params, final LoadingDialog dialog,
                            final HttpCallback<T> callback) {
        Request request;
        try {
            Request.Builder builder = new Request.Builder().url(url);
            // Any non-null bundle switches the request to POST, and an empty one posts an empty
            // form.
            if (params != null) {
                FormBody.Builder form = new FormBody.Builder();
                for (String key : params.keySet()) {
                    // Values are turned into strings, so numbers are sent in decimal and a null
                    // value is sent as the text "null".
                    form.add(key, String.valueOf(params.get(key)));
                }
                builder.post(form.build());
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            deliver(dialog, callback, false, String.valueOf(e.getMessage()));
            return;
        }
        if (dialog != null) {
            // Shown only once the request is built, so an invalid url never makes the dialog
            // flash.
            dialog.setShowing(true);
        }
        new HttpManager().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(dialog, callback, false, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check so it is consumed in both cases;
                    // the finally block closes the response either way.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        deliver(dialog, callback, false, "HTTP " + response.code());
                        return;
                    }
                    Type type = callback.getType();
                    // For String the body is passed as it is. Any other type is parsed by Gson,
                    // e.g. HttpCallback<List<NewsBean>> gets a list. An empty body parses to null
                    // and still counts as success.
                    Object data = type == String.class ? body : new Gson().fromJson(body, type);
                    deliver(dialog, callback, true, data);
                } catch (Exception e) {
                    deliver(dialog, callback, false, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(final LoadingDialog dialog, final HttpCallback<T> callback,
                             final boolean ok, final Object data) {
        // OkHttp calls back on its own thread; posting to the main looper lets the callbacks touch
        // views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    // The dialog is hidden before the callback runs, after both success and
                    // failure.
                    dialog.setShowing(false);
                }
                if (ok) {
                    callback.onSuccess((T) data);
                } else {
                    LogUtil.log(TAG, "request failed: " + data);
                    // Every failure path above passes a String message, so this cast holds.
                    callback.onFailure((String) data);
                }
            }
        });
    }
}
