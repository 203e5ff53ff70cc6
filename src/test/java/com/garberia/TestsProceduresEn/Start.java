package com.garberia.TestsProceduresEn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (mvn -q test -Dtest=Start): opens the manifest's launcher activity under
 * Robolectric against the stand-in server and prints the screen's title and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== " + ((TextView) activity.findViewById(R.id.title)).getText());
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView tophint = (TextView) row.findViewById(R.id.tophint);
			if (tophint.getVisibility() == View.VISIBLE) {
				System.out.println("[" + tophint.getText() + "]");
			}
			System.out.println("  " + ((TextView) row.findViewById(R.id.disease_name)).getText()
					+ " (" + ((TextView) row.findViewById(R.id.another_name)).getText() + ")");
		}
	}
}
