/*
 * Registration screen: the submit button gathers username, password, confirmation, email, nickname
 * and a device id into a Bundle. It posts that Bundle to the register endpoint through HttpClient,
 * with no loading dialog, only when validateInput accepts it. RegisterCallback finishes with
 * RESULT_OK and the registered username on errCode "0", which LoginActivity reads for request code
 * 100, and otherwise shows the server's message.
 */
package cn.com.zennotor.client.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.zennotor.client.core.ui.CoreActivity;
import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.net.HttpClient;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.model.RegisterBean;

public class RegisterActivity extends CoreActivity {

    EditText usernameInput;
    EditText passwordInput;
    EditText passwordVerifyInput;
    EditText emailInput;
    EditText nicknameInput;
    Button submitButton;
    RbTitleView titleView;
    /**
     * Built by the field initializer, so the client already exists before onCreate runs.
     */
    HttpClient requestClient = new HttpClient();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_register);
        initViews();
    }

    private void initViews() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_password);
        passwordVerifyInput = (EditText) findViewById(R.id.et_password_verify);
        emailInput = (EditText) findViewById(R.id.et_email);
        nicknameInput = (EditText) findViewById(R.id.et_nickname);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleView = (RbTitleView) findViewById(R.id.my_title);

        titleView.setTitle("注册");
        submitButton.setOnClickListener(submitListener);
    }

    /**
     * The listener is a field created during construction, so it is non-null when initViews
     * attaches it; it reads the EditText fields only on click, after initViews has assigned them.
     */
    View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle reqParams = new Bundle();
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            String passwordVerify = passwordVerifyInput.getText().toString();
            String email = emailInput.getText().toString();
            String nickname = nicknameInput.getText().toString();
            reqParams.putString("username", username);
            reqParams.putString("password", password);
            reqParams.putString("passwordVerify", passwordVerify);
            reqParams.putString("email", email);
            reqParams.putString("nickname", nickname);
            reqParams.putString("uuid", DeviceUtils.getUuid());
            if (validateInput(reqParams)) {
                requestClient.request("https://news.example/usercenter/useraction/register.do", reqParams, null, new RegisterCallback());
            }
        }
    };

    /**
     * Checks run in a fixed order (username length 3 to 26, password length 6 to 16, then matching
     * confirmation), and only the first failure shows its toast; a two-character username is
     * reported even if the passwords also differ. Lengths count UTF-16 units, so a three-character
     * Chinese name passes.
     */
    private boolean validateInput(Bundle reqParams) {
        boolean validateResult = false;
        int usernameLength = reqParams.getString("username").length();
        if (usernameLength >= 3 && usernameLength <= 26) {
            String password = reqParams.getString("password");
            int pwdLength = password.length();
            if (pwdLength >= 6 && pwdLength <= 16) {
                String passwordVerify = reqParams.getString("passwordVerify");
                if (password.equals(passwordVerify)) {
                    // This edits the caller's Bundle in place, and only on success, so the request
                    // sent afterwards carries the password once and no confirmation field.
                    reqParams.remove("passwordVerify"); // 从请求参数中删除确认密码字段
                    validateResult = true;
                } else {
                    Toast.makeText(RegisterActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(RegisterActivity.this, "密码请使用6~16位字符", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(RegisterActivity.this, "用户名请使用3~26个字符", Toast.LENGTH_SHORT).show();
        }
        // Stays false on each of the three failure paths, which skips the request entirely.
        return validateResult;
    }

    class RegisterCallback extends HttpCallback<RegisterBean> {

        @Override
        public void onSuccess(RegisterBean data) {
            handleRegisterResult(data);
        }

        public void handleRegisterResult(RegisterBean registerBean) {
            // Logs the response object's string form at verbose level before the result is
            // checked.
            Log.v("register.response", "result: " + registerBean);
            // Success is recognized only by errCode equal to the string "0"; any other value shows
            // errMsg and keeps the screen open.
            if (registerBean.getErrCode().equals("0")) {
                Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                // The username comes from the server's response, not from the input field, and
                // LoginActivity copies it into its own username box.
                intent.putExtra("username", registerBean.getUsername());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(context, registerBean.getErrMsg(), Toast.LENGTH_SHORT).show();

            }
        }
    }
}
