/*
 * Builds a ProgressDialog with the given message without showing it, so the caller must call show
 * and later dismiss.
 */
package com.obdera.lib.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class DialogUtil {

	public static ProgressDialog createProgressDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}
}
