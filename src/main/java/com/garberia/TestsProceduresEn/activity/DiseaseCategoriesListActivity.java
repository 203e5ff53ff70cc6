/*
 * Loads disease categories from a bundled XML asset and shows them in an expandable list.
 * getDiseaseCategoriesListData opens the asset and has parse fill listDiseaseCategories through a
 * SAX DiseaseCategoriesHandler, then binds the list to the adapter. Tapping any child opens
 * DiseaseListActivity for that child's group.
 */
package com.garberia.TestsProceduresEn.activity;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.adapter.DiseaseCategoriesListAdapter;
import com.garberia.TestsProceduresEn.api.DiseaseCategories;
import com.garberia.TestsProceduresEn.widget.TitleBar;
import com.garberia.TestsProceduresEn.xml.DiseaseCategoriesHandler;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class DiseaseCategoriesListActivity extends ExpandableListActivity {

	/**
	 * Filled by parse; it stays null if the asset cannot be opened.
	 */
	private List<DiseaseCategories> listDiseaseCategories;
	private DiseaseCategories diseaseCategories;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.disease_categories_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_bar);

		setTitle(getString(R.string.app_name));
		TitleBar.setTitleBar(DiseaseCategoriesListActivity.this);

		this.getDiseaseCategoriesListData();

		// ad
		LinearLayout mLayout = (LinearLayout) findViewById(R.id.linearLayout);

		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		mLayout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adView.loadAd(adRequest);
		// ad
	}

	/**
	 * If opening the asset fails, the exception is printed and no adapter is set, so the screen
	 * shows no list.
	 */
	private void getDiseaseCategoriesListData() {
		try {
			InputStream inputStream = getAssets().open(
					"disease/disease_categories.xml");
			listDiseaseCategories = parse(inputStream);
			// This line is reached even after a parse error, because parse catches its own
			// exceptions.
			inputStream.close();
			DiseaseCategoriesListAdapter mAdapter = new DiseaseCategoriesListAdapter(
					DiseaseCategoriesListActivity.this, listDiseaseCategories);

			setListAdapter(mAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts a new list into the field and passes that same list to the handler, which adds to it
	 * while xmlReader.parse runs. On a parse error it returns whatever was added before the
	 * failure.
	 */
	private List<DiseaseCategories> parse(InputStream is) {
		SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
		listDiseaseCategories = new ArrayList<DiseaseCategories>();

		try {
			SAXParser saxParser = saxParserFactory.newSAXParser();
			XMLReader xmlReader = saxParser.getXMLReader();

			DiseaseCategoriesHandler diseaseCategoriesHandler = new DiseaseCategoriesHandler(
					listDiseaseCategories);
			xmlReader.setContentHandler(diseaseCategoriesHandler);
			xmlReader.parse(new InputSource(is));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listDiseaseCategories;
	}

	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Only groupPosition is used, so every child in a group opens the same category.
		this.diseaseCategories = listDiseaseCategories.get(groupPosition);

		Intent intent = new Intent();
		// This putExtra overload requires DiseaseCategories to be Serializable or Parcelable.
		intent.putExtra("diseaseCategories", diseaseCategories);
		intent.setClass(DiseaseCategoriesListActivity.this,
				DiseaseListActivity.class);
		startActivity(intent);

		return super.onChildClick(parent, v, groupPosition, childPosition, id);
	}
}
