/*
 * Puts the activity's title into its R.id.title TextView and keeps that view in the static
 * viewHolder.title field.
 */
package com.garberia.TestsProceduresEn.widget;

import android.app.Activity;
import android.widget.TextView;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.viewHolder;

public class TitleBar {
	public static void setTitleBar(Activity activity) {
		viewHolder.title = (TextView) activity.findViewById(R.id.title);
		viewHolder.title.setText(activity.getTitle());
	}
}
