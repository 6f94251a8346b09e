/*
 * Reads the active network from ConnectivityManager to tell whether a connection is up and whether
 * its extra info names a WAP access point.
 */
package com.obdera.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// Having no active network gives null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	public static boolean isWapConnection(Context context) {
		NetworkInfo info = activeNetwork(context);
		// String.valueOf turns null extra info into "null", so the method returns false instead of
		// throwing.
		return info != null && String.valueOf(info.getExtraInfo()).toLowerCase().contains("wap");
	}

	private static NetworkInfo activeNetwork(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}
}
