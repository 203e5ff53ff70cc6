package com.garberia.TestsProceduresEn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AllDiseaseListActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	public static AllDiseaseListActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(AllDiseaseListActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(AllDiseaseListActivity.class, intent).setup().get();
	}

	public static String row(ListView list, int position, int id) {
		TextView text = (TextView) list.getAdapter().getView(position, null, list).findViewById(id);
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
	}

	static void scrollToEnd(ListView list) {
		list.setSelection(list.getAdapter().getCount() - 1);
		ShadowLooper.idleMainLooper();
	}

	static void search(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.search_info)).setText(text);
		activity.findViewById(R.id.search).performClick();
	}

	@Test
	public void browsesPageByPageWithLetterHeaders() {
		AllDiseaseListActivity activity = launch();
		ListView list = activity.getListView();
		assertEquals("Tests and Procedures", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("A", row(list, 0, R.id.tophint));
		assertEquals("Abdominal Ultrasound", row(list, 0, R.id.disease_name));
		assertEquals("B", row(list, 1, R.id.tophint));
		assertEquals(null, row(list, 2, R.id.tophint));
		assertEquals("CAT Scan", row(list, 6, R.id.another_name));

		scrollToEnd(list);
		assertEquals(16, list.getAdapter().getCount());
		assertEquals("Magnetic Resonance Imaging", row(list, 10, R.id.disease_name));
		scrollToEnd(list);
		assertEquals(16, list.getAdapter().getCount());
	}

	@Test
	public void searchesByNameAndTellsWhenTheServerIsDown() throws Exception {
		AllDiseaseListActivity activity = launch();
		ListView list = activity.getListView();

		search(activity, "gi series");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Barium Enema", row(list, 0, R.id.disease_name));
		assertEquals("Upper GI Series", row(list, 1, R.id.disease_name));

		search(activity, "no such procedure");
		assertEquals(activity.getString(R.string.no_search_info), ShadowToast.getTextOfLatestToast());
		assertEquals(0, list.getAdapter().getCount());

		search(activity, "");
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Abdominal Ultrasound", row(list, 0, R.id.disease_name));

		search(activity, "r");
		StandInServer.stop();
		try {
			scrollToEnd(list);
			search(activity, "scan");
			assertEquals(activity.getString(R.string.outline_tip), ShadowToast.getTextOfLatestToast());
			list.performItemClick(null, 0, 0);
			launch();
			assertEquals(activity.getString(R.string.online_tip), ShadowToast.getTextOfLatestToast());
			ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(connectivity).setActiveNetworkInfo(null);
			launch();
			assertEquals(activity.getString(R.string.outline_tip), ShadowToast.getTextOfLatestToast());
		} finally {
			StandInServer.start();
		}
	}
}
