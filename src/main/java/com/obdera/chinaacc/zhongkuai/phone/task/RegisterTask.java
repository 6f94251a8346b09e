/*
 * Posts the form to the register path. With no app, a success never sets a user name.
 */
package com.obdera.chinaacc.zhongkuai.phone.task;

import android.os.Handler;

public class RegisterTask extends PostTask {

	public RegisterTask(Handler handler) {
		super(handler, "register", null);
	}
}
