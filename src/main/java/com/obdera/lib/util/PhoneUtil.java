/*
 * Returns the device's ANDROID_ID setting, or an empty string when the setting reads as null.
 */
package com.obdera.lib.util;

import android.content.Context;
import android.provider.Settings;

public class PhoneUtil {

	public static String getMachineId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
