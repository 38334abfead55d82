/*
 * The screen side of initialization: it receives the finished InitializationBean and supplies a
 * Context on request.
 */
package cn.com.zennotor.govenment.presenter.initialization;

import android.content.Context;

import cn.com.zennotor.govenment.model.InitializationBean;

public interface InitializationView {
    void onInitialized(InitializationBean bean);

    Context getContext();
}
