package cn.com.zennotor.client.core.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Result of a request. The client parses the body into T (read from the subclass's generic
 * superclass); T = String, or no type, gives the raw body.
 */
public abstract class HttpCallback<T> {

    public abstract void onSuccess(T data);

    public void onFailure(String message) {
    }

    /**
     * The type the body is parsed into. A callback that wraps another returns the wrapped one's.
     */
    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return String.class;
    }
}
