/*
 * Collects new-account details and submits them for registration. The OK button copies five
 * inputs, requires the password to match its confirmation and calls register. That method needs a
 * network that is not a WAP connection, shows a progress dialog and passes a form map to
 * RegisterTask with handler. RegisterHandler closes the dialog; on what == 1 it returns username
 * and password as result extras and finishes, and LoginActivity uses them to sign in at once,
 * otherwise it shows msg.obj as a toast.
 */
package com.obdera.chinaacc.zhongkuai.phone.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdera.chinaacc.zhongkuai.phone.R;
import com.obdera.chinaacc.zhongkuai.phone.task.RegisterTask;
import com.obdera.lib.crypto.Md5Util;
import com.obdera.lib.util.NetUtil;
import com.obdera.lib.util.PhoneUtil;
import com.obdera.lib.widget.DialogUtil;
import com.obdera.lib.widget.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册
 *
 */
public class RegisterActivity extends Activity {

	RegisterActivity registerActivity;
	ProgressDialog progressDialog;
	/**
	 * RegisterTask receives only this handler, so every result reaches RegisterHandler.
	 */
	Handler handler;
	RegisterTask registerTask;
	private ModelApplication myApplication;
	EditText codeEdit;
	EditText passwordEdit;
	EditText confirmPasswordEdit;
	EditText realNameEdit;
	EditText mobileEdit;
	/**
	 * username is filled from codeEdit, the first input on the form.
	 */
	String username;
	String password;
    String reserved;
	String realName;
    String mobile;
    private  Button registerButton ;
    private  Button backButton ;
    private  TextView titleTextView;
    private Button registerBackButton;
    private Button actionButton;

	// 注册
	void register() {
		// The checks run in order: no network shows network_warning, a WAP connection shows
		// cmwap_warning, and only a non-WAP connection submits.
		if (NetUtil.isNetworkAvailable(registerActivity)) {
			if (!NetUtil.isWapConnection(registerActivity)) {
				String msg = getString(R.string.being_register);
				// The dialog is created only on the submitting branch; on the other branches
				// progressDialog is null or left from an earlier attempt, which
				// dismissProgressDialog handles.
				progressDialog = DialogUtil.createProgressDialog(registerActivity, msg);
				progressDialog.show();
				// The same digest string LoginActivity builds, so the account's pkey matches the
				// one sent at login.
				String md5 = Md5Util.getMd5(username + "@exam-portal.example" + password + "android" + "PKEY_SALT_PLACEHOLDER");
				Map<String, String> data = new HashMap<String, String>();
				data.put("mid", PhoneUtil.getMachineId(registerActivity));
				data.put("username", username);
				data.put("passwd", password);
				// realName and mobile are sent exactly as typed; empty fields go out as empty
				// strings.
				data.put("realname", realName);
				data.put("mobile", mobile);
				data.put("pkey", md5);
				data.put("domain", "@exam-portal.example");
				data.put("memberlevel", "android");
				data.put("memberkey", "MEMBER_KEY_PLACEHOLDER");
				// A new task per submission, started with the filled map.
				registerTask = new RegisterTask(handler);
				registerTask.execute(data);
			} else {
				dismissProgressDialog();
				ToastUtil.showMessage(this, R.string.cmwap_warning);
			}
		}
		else {
			dismissProgressDialog();
			ToastUtil.showMessage(this, R.string.network_warning);
		}
	}

	// 关闭加载层
	final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		registerActivity = this;
		myApplication = (ModelApplication) getApplicationContext();
		codeEdit = findViewById(R.id.register_edit_code);
		passwordEdit = findViewById(R.id.register_edit_password);
		confirmPasswordEdit = findViewById(R.id.register_edit_pw_ensure);
        registerButton  = findViewById(R.id.register_btn_ok);
        backButton = findViewById(R.id.backButton);
        registerBackButton = findViewById(R.id.register_btn_back);
        titleTextView = findViewById(R.id.titlebarTextView);
        titleTextView.setText("新学员注册");
        actionButton = findViewById(R.id.actionButton);
        actionButton.setVisibility(View.GONE);
        realNameEdit = findViewById(R.id.register_edit_realname);
		mobileEdit = findViewById(R.id.register_edit_mobile);
		// Built before the listeners are attached, so the first submission already has a handler
		// to report to.
		handler = new RegisterHandler(registerActivity);
        //返回按钮
        registerBackButton.setOnClickListener(new RegisterBackButtonListener(registerActivity));
        backButton.setOnClickListener(new RegisterTitleBackListener(registerActivity));

		//注册按钮
        registerButton.setOnClickListener(new RegisterOkListener(registerActivity));
	}



	record RegisterBackButtonListener(RegisterActivity registerActivity) implements View.OnClickListener {
		public void onClick(View v) {
			registerActivity.finish();
		}
	}

	record RegisterTitleBackListener(RegisterActivity registerActivity) implements View.OnClickListener {
		public void onClick(View v) {
			registerActivity.finish();
		}
	}

	record RegisterOkListener(RegisterActivity registerActivity) implements View.OnClickListener {
		public void onClick(View v) {
			registerActivity.username = registerActivity.codeEdit.getText().toString();
			registerActivity.password = registerActivity.passwordEdit.getText().toString();
			registerActivity.realName = registerActivity.realNameEdit.getText().toString();
			registerActivity.mobile = registerActivity.mobileEdit.getText().toString();
			// Only the password is compared. "abc" against "abd" shows the toast and sends
			// nothing, while two empty fields count as equal and are submitted.
			if (registerActivity.password.equals(registerActivity.confirmPasswordEdit.getText().toString())) {
				registerActivity.register();
			} else {
				ToastUtil.showMessage(registerActivity, "两次输入的密码不一致");
			}
		}
	}

	static class RegisterHandler extends Handler {
		RegisterHandler(RegisterActivity registerActivity) {
			super(msg -> {
				registerActivity.dismissProgressDialog();
				if (msg.what == 1) {
					// The extra keys "username" and "password" are the ones LoginActivity reads in
					// onActivityResult under request code 0.
					registerActivity.setResult(RESULT_OK, new Intent().putExtra("username", registerActivity.username)
							.putExtra("password", registerActivity.password));
					registerActivity.finish();
				} else {
					// On failure the screen stays open with its inputs intact, so the user can
					// correct them and submit again.
					ToastUtil.showMessage(registerActivity, (String) msg.obj);
				}
				return true;
			});
		}
	}
}
