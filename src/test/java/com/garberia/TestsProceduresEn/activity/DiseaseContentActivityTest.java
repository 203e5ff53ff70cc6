package com.garberia.TestsProceduresEn.activity;

import static com.garberia.TestsProceduresEn.activity.AllDiseaseListActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.StandInServer;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiseaseContentActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	private static Object page(DiseaseContentActivity activity, String method, Object... args) throws Exception {
		Object jsUseJave = shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("JsUseJave");
		Method called = args.length == 0 ? jsUseJave.getClass().getMethod(method)
				: jsUseJave.getClass().getMethod(method, String.class);
		called.setAccessible(true);
		return called.invoke(jsUseJave, args);
	}

	@Test
	public void readsAProcedureItsSectionsAndAPicture() throws Exception {
		AllDiseaseListActivity launcher = launch();
		ListView procedures = launcher.getListView();
		procedures.performItemClick(null, 4, 4);
		Intent intent = shadowOf(launcher).getNextStartedActivity();
		DiseaseContentActivity activity = Robolectric.buildActivity(DiseaseContentActivity.class, intent).setup().get();

		WebView webView = (WebView) activity.findViewById(R.id.webview);
		assertEquals("file:///android_asset/Content.html", shadowOf(webView).getLastLoadedUrl());
		try (InputStream html = activity.getAssets().open("Content.html")) {
			String page = new Scanner(html, "UTF-8").useDelimiter("\\A").next();
			for (String call : new String[] { "getSurgicalName()", "getAnotherName()", "getTitle()", "getContent()", "setImgSrc(" }) {
				assertTrue(call, page.contains("JsUseJave." + call));
			}
		}
		assertEquals("Name：Chest X-Ray", page(activity, "getSurgicalName"));
		assertEquals("Another Name：Chest Radiograph", page(activity, "getAnotherName"));
		assertEquals("Procedure Overview", page(activity, "getTitle"));
		assertTrue(((String) page(activity, "getContent")).contains("<img src=\"http://localhost:8089/pictures/chest_xray.png\">"));

		((SlidingDrawer) activity.findViewById(R.id.slidingdrawer)).open();
		ListView sections = (ListView) activity.findViewById(android.R.id.list);
		assertEquals(6, sections.getAdapter().getCount());
		sections.performItemClick(null, 2, 2);
		assertEquals("Risks of the Procedure", page(activity, "getTitle"));
		assertEquals("<p>A very small dose of radiation.</p>", page(activity, "getContent"));

		page(activity, "setImgSrc", "http://localhost:8089/pictures/chest_xray.png");
		intent = shadowOf(activity).getNextStartedActivity();
		ImageShowActivity picture = Robolectric.buildActivity(ImageShowActivity.class, intent).setup().get();
		ImageView image = (ImageView) picture.findViewById(R.id.show_image);
		assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

		ViewGroup zoom = (ViewGroup) picture.findViewById(R.id.zoomcontrol);
		zoom.getChildAt(1).performClick();
		assertEquals(1.25f, image.getScaleX(), 0.001f);
		zoom.getChildAt(0).performClick();
		assertEquals(1f, image.getScaleX(), 0.001f);
		picture.findViewById(R.id.close).performClick();
		assertTrue(picture.isFinishing());
	}
}
