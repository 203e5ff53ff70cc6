package com.garberia.TestsProceduresEn;

import static com.garberia.TestsProceduresEn.activity.AllDiseaseListActivityTest.launch;
import static com.garberia.TestsProceduresEn.activity.AllDiseaseListActivityTest.row;

import android.app.ListActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (mvn -q test -Dtest=Start): opens the manifest's launcher activity under
 * Robolectric against the stand-in server and prints the screen's title and rows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		StandInServer.start();
		ListActivity activity = launch();
		System.out.println("== " + ((TextView) activity.findViewById(R.id.title)).getText());
		ListView list = activity.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (row(list, i, R.id.tophint) != null) {
				System.out.println("[" + row(list, i, R.id.tophint) + "]");
			}
			System.out.println("  " + row(list, i, R.id.disease_name) + " (" + row(list, i, R.id.another_name) + ")");
		}
	}
}
