/*
 * Signs a user in and hands off to the account screen. The login button copies both text fields
 * into username and password and calls login, which shows a progress dialog, checks the network
 * and passes a form map with a credential digest to LoginTask along with loginHandler.
 * LoginHandler always closes the dialog first, then opens LoginOutActivity on what == 1 or shows
 * msg.obj as a toast otherwise. The register button starts RegisterActivity with request code 0,
 * and returned credentials are filled in and sent at once.
 */
package com.obdera.chinaacc.zhongkuai.phone.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.chinaacc.zhongkuai.phone.R;
import com.obdera.chinaacc.zhongkuai.phone.task.LoginTask;
import com.obdera.lib.crypto.Md5Util;
import com.obdera.lib.util.NetUtil;
import com.obdera.lib.util.PhoneUtil;
import com.obdera.lib.widget.DialogUtil;
import com.obdera.lib.widget.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 *
 */
public class LoginActivity extends BaseActivity {

	/**
	 * Handed to each LoginTask together with the handler.
	 */
	private ModelApplication app;
	LoginActivity loginActivity;
	EditText usernameEdit;
	EditText passwordEdit;
	/**
	 * username and password hold the last values taken from the fields or from the registration
	 * result; login reads these, not the EditTexts, so they must be set before it runs.
	 */
	String username;
	String password;
	/**
	 * Replaced on every login call, so dismissProgressDialog cancels only the most recent dialog.
	 */
	private ProgressDialog progressDialog;
	private LoginTask loginTask;
	private Handler loginHandler;
    private Button loginButton;
    private Button registerButton;
    private Button backButton;
	private Button actionButton;
    private TextView titleTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		loginActivity = this;
		app = ((ModelApplication) getApplication());
		// Created before any listener is attached, so every task started by a click already has a
		// handler to report to.
		loginHandler = new LoginHandler(LoginActivity.this);
		usernameEdit = findViewById(R.id.login_edit_user);
		passwordEdit = findViewById(R.id.login_edit_password);
        loginButton = findViewById(R.id.login_btn_ok);
        registerButton = findViewById(R.id.login_btn_register);
        backButton = findViewById(R.id.backButton);
		actionButton = findViewById(R.id.actionButton);
		actionButton.setVisibility(View.GONE);
        titleTextView = findViewById(R.id.titlebarTextView);
        titleTextView.setText("用户登录");
        //返回按钮 
        backButton.setOnClickListener(new LoginBackListener(LoginActivity.this));
/*
 * 登录按钮
 *
 * */

        loginButton.setOnClickListener(new LoginButtonListener(LoginActivity.this));
        //注册按钮
        registerButton.setOnClickListener(new RegisterButtonListener(LoginActivity.this));

	}


	// 登陆
	final void login() {
		// The dialog is shown before the network check, which is why the offline branch cancels it
		// again.
		String msg = getString(R.string.being_login);
		progressDialog = DialogUtil.createProgressDialog(loginActivity, msg);
		progressDialog.show();
		if (NetUtil.isNetworkAvailable(loginActivity)) {
			// The digest covers username, the domain literal, password and a fixed suffix joined
			// in that order; RegisterActivity joins the same text from two literals, so both
			// screens send the same pkey for the same credentials.
			String md5 = Md5Util.getMd5(username + "@exam-portal.example" + password + "androidPKEY_SALT_PLACEHOLDER");
			Map<String, String> data = new HashMap<String, String>();
			data.put("mid", PhoneUtil.getMachineId(loginActivity));
			data.put("username", username);
			data.put("passwd", password);
			data.put("pkey", md5);
			data.put("domain", "@exam-portal.example");
			data.put("memberlevel", "android");
			data.put("memberkey", "MEMBER_KEY_PLACEHOLDER");
			// A new task is built for each attempt; its outcome comes back only as a Message to
			// loginHandler.
			loginTask = new LoginTask(loginHandler, loginActivity, app);
			loginTask.execute(data);
		} else {
			dismissProgressDialog();
			ToastUtil.showMessage(loginActivity, "请连接网络");
		}
	}


	/**
	 * progressDialog is null until the first login call, so the check stops a cancel before any
	 * dialog exists.
	 */
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null when the registration screen was closed with a back button, since no result
		// is set then, so nothing is filled in.
		if (data == null) {
			return;
		}
		switch (requestCode) {
		// Code 0 is the one used by RegisterButtonListener; resultCode is not checked, so any
		// returned data triggers a login.
		case 0:
			username = data.getStringExtra("username");
			password = data.getStringExtra("password");
			usernameEdit.setText(username);
			passwordEdit.setText(password);
			// For example, registering "amy" with "pw1" fills both fields and starts a login with
			// exactly those values.
			login();

			break;
		}

	}

	 


	record LoginBackListener(LoginActivity loginActivity) implements View.OnClickListener {
		public void onClick(View v) {
			loginActivity.finish();
		}
	}

	record LoginButtonListener(LoginActivity loginActivity) implements View.OnClickListener {
		public void onClick(View v) {
			// The fields are read at click time, so edits made after a failed attempt are used on
			// the next try.
			loginActivity.username = loginActivity.usernameEdit.getText().toString();
			loginActivity.password = loginActivity.passwordEdit.getText().toString();
			loginActivity.login();
		}
	}

	record RegisterButtonListener(LoginActivity loginActivity) implements View.OnClickListener {
		public void onClick(View v) {
			loginActivity.startActivityForResult(new Intent(loginActivity, RegisterActivity.class), 0);
		}
	}

	/**
	 * Uses a Handler.Callback lambda that returns true, marking every message handled; any what
	 * other than 1 must carry the error text as a String in obj.
	 */
	static class LoginHandler extends Handler {
		LoginHandler(LoginActivity loginActivity) {
			super(msg -> {
				loginActivity.dismissProgressDialog();
				if (msg.what == 1) {
					// The account screen replaces this one; finishing keeps the login screen off
					// the back stack.
					loginActivity.startActivity(new Intent(loginActivity, LoginOutActivity.class));
					loginActivity.finish();
				} else {
					ToastUtil.showMessage(loginActivity, (String) msg.obj);
				}
				return true;
			});
		}
	}
}
