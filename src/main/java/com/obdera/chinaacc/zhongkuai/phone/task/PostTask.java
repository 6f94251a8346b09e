/*
 * Sends one URL-encoded form as a POST to serverUrl plus a fixed path on a background thread. It
 * then reports the outcome to the caller's Handler as a message whose what is 1 for HTTP 200 and 0
 * otherwise, with the first reply line as obj. Subclasses choose the path and whether a
 * ModelApplication is given to record the user name. ModelApplication.serverUrl must be set before
 * execute.
 */
package com.obdera.chinaacc.zhongkuai.phone.task;

import android.os.*;

import com.obdera.chinaacc.zhongkuai.phone.ui.ModelApplication;

import java.net.*;
import java.util.*;

abstract class PostTask extends AsyncTask<Map<String, String>, Void, Void> {

	private final Handler handler;
	private final String path;
	private final ModelApplication app;

	PostTask(Handler handler, String path, ModelApplication app) {
		this.handler = handler;
		this.path = path;
		this.app = app;
	}

	@Override
	protected Void doInBackground(Map<String, String>... params) {
		try {
			// Only the first map is used, and values are encoded but keys are not. Every field
			// ends with "&", so {username=wang, passwd=a b} gives "username=wang&passwd=a+b&".
			String form = "";
			for (Map.Entry<String, String> field : params[0].entrySet()) {
				form += field.getKey() + "=" + URLEncoder.encode(field.getValue(), "UTF-8") + "&";
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(ModelApplication.serverUrl + path).openConnection();
			connection.setDoOutput(true);
			connection.getOutputStream().write(form.getBytes("UTF-8"));
			// getResponseCode sends the request and reads the status. Any other status, such as
			// 403, reads the error stream instead.
			boolean ok = connection.getResponseCode() == 200;
			// Only the first line of the body is read. An empty body makes nextLine throw, which
			// falls into the failure branch.
			String reply = new Scanner(ok ? connection.getInputStream() : connection.getErrorStream(), "UTF-8").nextLine();
			// The name is recorded only on success and only for tasks built with an app, and it is
			// taken from the form's username field.
			if (ok && app != null) {
				app.setUserName(params[0].get("username"));
			}
			handler.obtainMessage(ok ? 1 : 0, reply).sendToTarget();
		} catch (Exception e) {
			handler.obtainMessage(0, "连接服务器失败").sendToTarget();
		}
		return null;
	}
}
