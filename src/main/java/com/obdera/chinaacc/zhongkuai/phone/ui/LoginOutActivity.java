/*
 * Shows the signed-in account name and lets the user either go back or sign out. The name is read
 * once from the shared ModelApplication in onCreate. Signing out clears that name, opens
 * LoginActivity and finishes, so the login screen takes this one's place.
 */
package com.obdera.chinaacc.zhongkuai.phone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdera.chinaacc.zhongkuai.phone.R;

/**
 * 用户退出界面
 *
 */
public class LoginOutActivity extends BaseActivity {

	LoginOutActivity loginOutActivity;
	ModelApplication app;
	private TextView accountTextView;
    private Button quitButton;

    private Button backButton;
	private Button actionButton;
    private TextView titleTextView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginout);
		loginOutActivity = this;
		app = ((ModelApplication) getApplication());
		accountTextView = findViewById(R.id.count);
        quitButton = findViewById(R.id.quit);
		// Read only at creation, so a change to the stored name while this screen is open is not
		// shown.
		accountTextView.setText("已登录账户: " + app.getUserName());
        backButton = findViewById(R.id.backButton);
		actionButton = findViewById(R.id.actionButton);
		actionButton.setVisibility(View.GONE);
        titleTextView = findViewById(R.id.titlebarTextView);
        titleTextView.setText("账户");
        backButton.setOnClickListener(new LoginOutBackListener(loginOutActivity));
		quitButton.setOnClickListener(new QuitListener(loginOutActivity));


	}


	/**
	 * Back only closes the screen; the stored user name stays as it is.
	 */
	record LoginOutBackListener(LoginOutActivity loginOutActivity) implements View.OnClickListener {
		public void onClick(View v) {
			loginOutActivity.finish();
		}
	}

	record QuitListener(LoginOutActivity loginOutActivity) implements View.OnClickListener {
		public void onClick(View v) {
			// Clearing the name on the application object is the whole sign-out; nothing else is
			// reset here.
			loginOutActivity.app.setUserName(null);
			loginOutActivity.startActivity(new Intent(loginOutActivity, LoginActivity.class));
			loginOutActivity.finish();
		}
	}
}
