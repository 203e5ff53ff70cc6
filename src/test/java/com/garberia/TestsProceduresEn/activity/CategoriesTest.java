package com.garberia.TestsProceduresEn.activity;

import static com.garberia.TestsProceduresEn.activity.AllDiseaseListActivityTest.launch;
import static com.garberia.TestsProceduresEn.activity.AllDiseaseListActivityTest.row;
import static com.garberia.TestsProceduresEn.activity.AllDiseaseListActivityTest.scrollToEnd;
import static com.garberia.TestsProceduresEn.activity.AllDiseaseListActivityTest.search;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@Test
	public void listsCategoriesThenOneCategorysProcedures() throws Exception {
		AllDiseaseListActivity launcher = launch();
		launcher.findViewById(R.id.categories).performClick();
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		assertEquals(DiseaseCategoriesListActivity.class.getName(), intent.getComponent().getClassName());

		DiseaseCategoriesListActivity categories = Robolectric.buildActivity(DiseaseCategoriesListActivity.class, intent).setup().get();
		ExpandableListAdapter adapter = categories.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		assertEquals("Radiology", adapter.getGroup(2));
		assertEquals(1, adapter.getChildrenCount(2));
		TextView info = (TextView) adapter.getChildView(2, 0, true, null, categories.getExpandableListView())
				.findViewById(R.id.disease_categories_info);
		assertEquals("Imaging tests that make pictures of the inside of the body.", info.getText().toString());

		categories.onChildClick(categories.getExpandableListView(), null, 2, 0, 0);
		intent = shadowOf(categories).getNextStartedActivity();
		assertEquals(DiseaseListActivity.class.getName(), intent.getComponent().getClassName());

		DiseaseListActivity radiology = Robolectric.buildActivity(DiseaseListActivity.class, intent).setup().get();
		ListView list = radiology.getListView();
		assertEquals("Radiology", ((TextView) radiology.findViewById(R.id.title)).getText().toString());
		assertEquals(10, list.getAdapter().getCount());
		assertEquals("Abdominal Ultrasound", row(list, 0, R.id.disease_name));
		assertEquals("Chest X-Ray", row(list, 3, R.id.disease_name));
		scrollToEnd(list);
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Upper GI Series", row(list, 10, R.id.disease_name));

		search(radiology, "dexa");
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Bone Densitometry", row(list, 0, R.id.disease_name));
		StandInServer.stop();
		try {
			search(radiology, "scan");
			list.performItemClick(null, 0, 0);
		} finally {
			StandInServer.start();
		}
		search(radiology, "no such procedure");
		assertEquals(0, list.getAdapter().getCount());
	}
}
