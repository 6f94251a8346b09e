/*
 * Posts the login form to the login path and passes the app, so a successful login records the
 * user name.
 */
package com.obdera.chinaacc.zhongkuai.phone.task;

import android.os.Handler;

import com.obdera.chinaacc.zhongkuai.phone.ui.*;

public class LoginTask extends PostTask {

	public LoginTask(Handler handler, LoginActivity loginActivity, ModelApplication app) {
		super(handler, "login", app);
	}
}
