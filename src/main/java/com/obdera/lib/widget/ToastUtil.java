/*
 * Shows short toasts from either a literal string or a string resource.
 */
package com.obdera.lib.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Resolves the resource against the context first, then uses the string overload.
	 */
	public static void showMessage(Context context, int resId) {
		showMessage(context, context.getString(resId));
	}
}
