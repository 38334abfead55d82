/*
 * Pairs the feedback screen, which shows a ResultBean, with the presenter that submits a Bundle
 * form.
 */
package cn.com.zennotor.govenment.me.presenter;

import android.os.Bundle;

import cn.com.zennotor.govenment.model.ResultBean;

public interface FeedbackContract {

    interface FeedbackView {
        void showResult(ResultBean result);
    }

    interface FeedbackPresenter {
        void submit(Bundle data);
    }
}
