/*
 * Drives the account flow under Robolectric against AccountServer. The steps are a failed login,
 * registering, returning the register result to the login screen (which then opens the account
 * screen), quitting, and logging in again. Every typed field is set to "wang". AsyncTasks run
 * inline and the main looper is idled after each click, so server replies and Handler messages
 * land before each assertion.
 */
package com.obdera.chinaacc.zhongkuai.phone.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.obdera.chinaacc.zhongkuai.phone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import stubs.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Test
	public void registerLogInAndQuit() throws Exception {
		var app = (ModelApplication) RuntimeEnvironment.getApplication();
		AccountServer.main(null);
		// Runs each AsyncTask synchronously on the calling thread, so a click finishes its HTTP
		// call before fillIn idles the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		var login = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		assertEquals("用户登录", ((TextView) login.findViewById(R.id.titlebarTextView)).getText().toString());
		// No account exists yet, so the server answers 403 and the login screen toasts its refusal
		// text.
		fillIn(login, R.id.login_btn_ok, R.id.login_edit_user, R.id.login_edit_password);
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		fillIn(login, R.id.login_btn_register);
		// The register screen was started for a result, so its intent is fetched here to open it
		// and later to answer it.
		var request = shadowOf(login).getNextStartedActivityForResult().intent;
		var register = fillIn(open(request), R.id.register_btn_ok, R.id.register_edit_code, R.id.register_edit_password, R.id.register_edit_pw_ensure);
		// The two activities are built separately, so the register screen's result code and intent
		// are passed to the login screen by hand.
		shadowOf(login).receiveResult(request, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
		ShadowLooper.idleMainLooper();
		// Handling that result makes the login screen start the account screen, which shows the
		// name now stored in the app.
		var loginOut = open(shadowOf(login).getNextStartedActivity());
		assertEquals("已登录账户: wang", ((TextView) loginOut.findViewById(R.id.count)).getText().toString());
		fillIn(loginOut, R.id.quit);
		// Quitting clears the stored user name.
		assertEquals(null, app.getUserName());
		// Quitting opens a login screen. Logging in as wang now succeeds because the account was
		// registered above, and the name is stored.
		fillIn(open(shadowOf(loginOut).getNextStartedActivity()), R.id.login_btn_ok, R.id.login_edit_user, R.id.login_edit_password);
		assertEquals("wang", app.getUserName());
	}

	/**
	 * Builds the activity class named by the intent's component and takes it through create, start
	 * and resume via setup.
	 */
	private static Activity open(Intent intent) throws Exception {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/**
	 * Sets every listed field to "wang", clicks the button, and idles the main looper so posted
	 * Handler messages and started activities are processed before returning.
	 */
	private static Activity fillIn(Activity activity, int button, int... fields) {
		for (int field : fields) {
			((TextView) activity.findViewById(field)).setText("wang");
		}
		activity.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
		return activity;
	}
}
