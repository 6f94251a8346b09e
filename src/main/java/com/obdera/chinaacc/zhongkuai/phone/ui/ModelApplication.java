/*
 * Application object that loads the server base URL from string resources at startup and holds the
 * logged-in user name for the process.
 */
package com.obdera.chinaacc.zhongkuai.phone.ui;

import android.app.Application;

import com.obdera.chinaacc.zhongkuai.phone.R;

public class ModelApplication extends Application {

	/**
	 * Static so that tasks can build URLs without an instance. It is null until onCreate runs.
	 */
	public static String serverUrl;
	/**
	 * Starts as null; PostTask sets it after a successful login.
	 */
	private String userName;

	@Override
	public void onCreate() {
		super.onCreate();
		serverUrl = getString(R.string.server_url);
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
