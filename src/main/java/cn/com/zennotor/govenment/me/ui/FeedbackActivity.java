/*
 * Feedback form. onSubmit checks the content, fills in a user name, and packs the fields with the
 * device uuid, a fixed type and the app version name into a Bundle for the presenter. The
 * presenter reports back through showResult, which toasts the outcome and clears both inputs only
 * on success.
 */
package cn.com.zennotor.govenment.me.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import cn.com.zennotor.client.core.util.AppInfoUtil;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.util.ToastUtil;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.govenment.R;
import cn.com.zennotor.govenment.me.presenter.FeedbackContract;
import cn.com.zennotor.govenment.me.presenter.FeedbackPresenterImpl;
import cn.com.zennotor.govenment.model.ResultBean;
import cn.com.zennotor.govenment.ui.BaseActivity;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView {

    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.et_user)
    EditText et_user;

    FeedbackContract.FeedbackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        // The presenter gets this activity as its FeedbackView, so its results come back to
        // showResult.
        presenter = new FeedbackPresenterImpl(this);
    }

    @Override
    public void showResult(ResultBean result) {
        String msgid = result.getMsgid();
        // Only a msgid of exactly "1" counts as success. Any other value, including null, shows
        // the failure string and keeps the input for another try.
        if ("1".equals(msgid)) {
            ToastUtil.show(context, "提交成功");
            clearInputs();
        } else {
            ToastUtil.show(context, R.string.submit_failure);
        }
    }

    private void clearInputs() {
        et_content.setText("");
        et_user.setText("");
    }

    /**
     * 提交意见
     */
    @OnClick(R.id.btn_submit)
    void onSubmit() {
        String content = et_content.getText().toString();
        // Empty content stops here, so the presenter is never called.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(context, "意见内容不能为空");
            return;
        }

        String username = et_user.getText().toString();
        // A blank name field falls back to the user name held by UserManager.
        if (TextUtils.isEmpty(username)) {
            username = UserManager.getInstance(context).getUserName();
        }

        Bundle data = new Bundle();
        data.putString("username", username);
        data.putString("content", content);
        data.putString("uuid", DeviceUtils.getUuid());
        data.putString("type", "1");
        data.putString("version", AppInfoUtil.getVersionName(context));

        presenter.submit(data);
    }
}
