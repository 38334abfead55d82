/*
 * Login screen: the login button posts the typed username and password, plus a device id from
 * DeviceUtils.getUuid, to the login endpoint through HttpClient with a LoadingDialog, and
 * LoginCallback handles the reply. On errCode "0" it reports the nickname to Analytics, saves the
 * user through UserManager and finishes with RESULT_OK and an Intent carrying token, username,
 * pichead and nickname. Any other code shows the server's message. The register button opens
 * RegisterActivity, and a successful return fills the username field with the name it sends back.
 */
package cn.com.zennotor.client.passport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.zennotor.client.core.ui.CoreActivity;
import cn.com.zennotor.client.core.http.HttpCallback;
import cn.com.zennotor.client.core.net.HttpClient;
import cn.com.zennotor.client.core.util.DeviceUtils;
import cn.com.zennotor.client.core.view.LoadingDialog;
import cn.com.zennotor.client.core.view.RbTitleView;
import cn.com.zennotor.client.information.Analytics;
import cn.com.zennotor.client.passport.R;
import cn.com.zennotor.client.passport.manager.UserManager;
import cn.com.zennotor.client.passport.model.UserBean;

import java.util.HashMap;

public class LoginActivity extends CoreActivity {

    EditText usernameInput;
    EditText passwordInput;
    Button loginButton;
    Button registerButton;

    RbTitleView titleView;
    HttpClient requestClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ps_activity_login);
        // Created before initViews, since the login click listener uses it.
        requestClient = new HttpClient();
        initViews();
    }

    private void initViews() {
        usernameInput = (EditText) findViewById(R.id.et_username);
        passwordInput = (EditText) findViewById(R.id.et_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
        titleView = (RbTitleView) findViewById(R.id.my_title);
        titleView.setTitle("登录");

        loginButton.setOnClickListener(new LoginClickListener());
        registerButton.setOnClickListener(new RegisterClickListener());
    }


    private void reportUser(String nickname) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The event carries one entry under a fixed key, with the nickname as its value, sent as
        // event "user_platform".
        map.put("广西日报", nickname);
        Analytics.onEvent(context, "user_platform", map);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code used in RegisterClickListener; data is read only on
        // RESULT_OK, when RegisterActivity has put "username" into its result Intent.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String username = data.getStringExtra("username");
            usernameInput.setText(username);
        }
    }


    class LoginCallback extends HttpCallback<UserBean> {

        @Override
        public void onSuccess(UserBean data) {
            handleLoginResult(data);
        }

        public void handleLoginResult(UserBean userBean) {
            // errCode is compared as the string "0"; any other value takes the failure branch and
            // shows errMsg.
            if (userBean.getErrCode().equals("0")) {
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("useraccesstoken", userBean.getUseraccesstoken());
                intent.putExtra("username", userBean.getUsername());
                intent.putExtra("pichead", userBean.getPichead());
                intent.putExtra("nickname", userBean.getNickname());
                // Reporting and saving happen before setResult and finish, so the stored user is
                // in place by the time the caller receives the result Intent.
                reportUser(userBean.getNickname());
                UserManager.getInstance(context).saveUser(userBean);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(context, userBean.getErrMsg(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Field values are sent exactly as typed, with no trimming or length checks on this
            // screen.
            Bundle params = new Bundle();
            String username = usernameInput.getText().toString();
            String password = passwordInput.getText().toString();
            params.putString("username", username);
            params.putString("password", password);
            params.putString("uuid", DeviceUtils.getUuid());

            LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.setMessage("登录中...");
            // The dialog and a new LoginCallback are passed with each request, so every click
            // creates its own dialog and callback.
            requestClient.request("https://news.example/usercenter/mblogin.do", params, loadingDialog, new LoginCallback());
        }
    }

    class RegisterClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent registerIntent = new Intent(context, RegisterActivity.class);
            // The result arrives in onActivityResult, which checks this same code 100.
            startActivityForResult(registerIntent, 100);
        }
    }
}
