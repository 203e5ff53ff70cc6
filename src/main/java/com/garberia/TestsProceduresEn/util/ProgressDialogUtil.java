/*
 * Shows one shared loading dialog; each show replaces the stored reference, so close dismisses
 * only the most recently shown dialog.
 */
package com.garberia.TestsProceduresEn.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {

	private static ProgressDialog progressDialog;

	public static void show(Context context) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("加载中...");
		progressDialog.setMessage("请等待...");
		progressDialog.show();
	}

	public static void close() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
