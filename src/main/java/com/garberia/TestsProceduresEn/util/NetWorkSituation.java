package com.garberia.TestsProceduresEn.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.garberia.TestsProceduresEn.R;

public class NetWorkSituation {

	/**
	 * Tells the user that no answer came: the server did not answer while the device is online, or
	 * the device has no connection.
	 */
	public static void checkConnectionTimeout(Activity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			Toast.makeText(activity, R.string.online_tip, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, R.string.outline_tip, Toast.LENGTH_SHORT).show();
		}
	}
}
