/*
 * Sends the feedback form in one ConfigClient request and hands the answer to the view. Both
 * outcomes end in showResult, so the view has a single place to decide between success and
 * failure.
 */
package cn.com.zennotor.govenment.me.presenter;

import android.os.Bundle;

import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.govenment.config.ConfigClient;
import cn.com.zennotor.govenment.model.ResultBean;

/**
 * Posts the feedback form; a failed request is shown as a failed submit (no msgid).
 */
public class FeedbackPresenterImpl implements FeedbackContract.FeedbackPresenter {

    private final FeedbackContract.FeedbackView view;

    public FeedbackPresenterImpl(FeedbackContract.FeedbackView view) {
        this.view = view;
    }

    @Override
    public void submit(Bundle data) {
        // The Bundle goes out as the request's parameters, unchanged.
        new ConfigClient().request("/php/api/index.php?action=feedback", data, null, new HttpCallback<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                view.showResult(result);
            }

            @Override
            public void onFailure(String message) {
                // A new ResultBean has a null msgid, so it fails the check against "1" just as a
                // rejected submit does.
                view.showResult(new ResultBean());
            }
        });
    }
}
