/*
 * Shows a paged list of tests and procedures, fetched through Config either as the full list or
 * for a search term, and opens a detail screen for a tapped row. onCreate loads page 1 with
 * getAllDiseaseListData and shows it, and only then installs the scroll listener from initFoot.
 * That listener fetches the next page each time the last row becomes visible. The search button
 * resets to page 1 and runs searchInfo. The fields page, total, row, searchCondition and
 * listDiseaseInfos are shared by all of these, and page, total and row are overwritten from each
 * response.
 */
package com.garberia.TestsProceduresEn.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.adapter.AllListAdapter;
import com.garberia.TestsProceduresEn.api.Config;
import com.garberia.TestsProceduresEn.api.DiseaseInfo;
import com.garberia.TestsProceduresEn.viewHolder;
import com.garberia.TestsProceduresEn.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllDiseaseListActivity extends ListActivity {

	private ListView listView;
	/**
	 * Rows currently shown. getAllDiseaseListData appends to this same list, so full-list pages
	 * pile up, while a search replaces it with Config's list.
	 */
	private List<DiseaseInfo> listDiseaseInfos = new ArrayList<DiseaseInfo>();
	private DiseaseInfo diseaseInfo = null;
	private AllListAdapter mAdapter;

	/**
	 * Holds the raw JSON array of each full-list page fetched. It is reset when an empty search
	 * reloads the full list.
	 */
	private List<JSONArray> allResoult;
	/**
	 * Stays null until the first search. When null or empty, scrolling loads the next page of the
	 * full list; otherwise it loads the next page of results for this term.
	 */
	private String searchCondition;

	private Config mConfig;
	private JSONObject searchResoult;

	/**
	 * page is the last page loaded, and total is compared with the next page number, so it works
	 * as a page count. row is the page size; both page and row are replaced by the response's page
	 * and rows values.
	 */
	private int page = 1;
	private int total = 0;
	private int row = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.all_disease_list);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title_bar);

		setTitle(getString(R.string.app_name));
		TitleBar.setTitleBar(AllDiseaseListActivity.this);

		this.mConfig = new Config();
		this.mConfig.setSearchResoult(null);
		this.listView = this.getListView();
		this.allResoult = new ArrayList<JSONArray>();
		this.initView();

		this.listDiseaseInfos = this.getAllDiseaseListData(this.page, this.row);
		this.showList(listDiseaseInfos);

		// Runs after the first load so that total is already known; while total is 0, no scroll
		// fetch happens.
		initFoot();

		// ad
		LinearLayout mLayout = (LinearLayout) findViewById(R.id.linearLayout);

		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		mLayout.addView(adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		adView.loadAd(adRequest);
		// ad
	}

	private void initView() {
		viewHolder.categories = (Button) findViewById(R.id.categories);
		viewHolder.categories.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AllDiseaseListActivity.this,
						DiseaseCategoriesListActivity.class);
				startActivity(intent);
			}
		});

		viewHolder.search_info = (EditText) findViewById(R.id.search_info);
		viewHolder.search = (Button) findViewById(R.id.search);
		viewHolder.search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new search always starts from page 1, and Config is handed an empty list
				// before searchInfo asks it for results.
				page = 1;
				mConfig.setListDiseaseInfos(new ArrayList<DiseaseInfo>());
				searchInfo();
			}
		});

	}

	/**
	 * Sets a new adapter on every call, which puts the list back at its top; this is why the
	 * scroll loader calls setSelection afterwards.
	 */
	private void showList(List<DiseaseInfo> listDiseaseInfos) {
		mAdapter = new AllListAdapter(AllDiseaseListActivity.this,
				listDiseaseInfos);
		this.setListAdapter(mAdapter);

	}

	/**
	 * Has Config fetch the page, then reads testsProcedures_enList, total, page and rows from the
	 * held result. Each object becomes a DiseaseInfo (procedureId, surgicalName, anotherName) that
	 * is appended to listDiseaseInfos, and that same field list is returned. Any exception, such
	 * as a missing key or no result, is printed, and the list is returned as filled so far.
	 */
	private List<DiseaseInfo> getAllDiseaseListData(int page, int row) {
		try {
			this.mConfig
					.searchAllDiseaseListData(AllDiseaseListActivity.this,
							page, row);
			this.searchResoult = this.mConfig.getSearchResoult();
			JSONArray array = this.searchResoult
					.getJSONArray("testsProcedures_enList");
			this.allResoult.add(array);

			// For example, a response with total 5 and page 2 makes the next scroll request page
			// 3, which passes because 3 <= 5.
			this.total = this.searchResoult.getInt("total");
			this.page = this.searchResoult.getInt("page");
			this.row = this.searchResoult.getInt("rows");

			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				diseaseInfo = new DiseaseInfo();
				diseaseInfo.setProcedureId(obj.getInt("procedureId"));
				diseaseInfo.setSurgicalName(obj.getString("surgicalName"));
				diseaseInfo.setAnotherName(obj.getString("anotherName"));
				listDiseaseInfos.add(diseaseInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return listDiseaseInfos;
	}

	private void initFoot() {
		listView.setOnScrollListener(new OnScrollListener() {

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int lastItem = firstVisibleItem + visibleItemCount - 1; // 表示ListView最后item的值

				int nowPage = page + 1;

				// With page 1 and total 3, nowPage is 2 and more is loaded. Once page reaches 3,
				// nowPage is 4 and requests stop.
				if (nowPage <= total) {
					// True when the last row is on screen: with 10 rows, firstVisibleItem 4 and
					// visibleItemCount 6, 4 + 6 >= 10.
					if (firstVisibleItem + visibleItemCount >= totalItemCount) {
						mConfig.setPage(nowPage);
						if (searchCondition == null || searchCondition.equals("")) {
							listDiseaseInfos = getAllDiseaseListData(nowPage,
									row);
						} else {
							mConfig.searchDiseaseListDataByCondition(
									AllDiseaseListActivity.this,
									searchCondition, nowPage, row);
							total = mConfig.getTotal();
							page = mConfig.getPage();
							// Config holds no list when no answer came; the rows shown stay.
							if (mConfig.getListDiseaseInfos() != null) {
								listDiseaseInfos = mConfig.getListDiseaseInfos();
							}
						}
						showList(listDiseaseInfos);
						mAdapter.notifyDataSetChanged();
						// Scrolls to the first row of the page just loaded: for nowPage 2 and row
						// 10, that is position 10.
						listView.setSelection((nowPage - 1) * row);
					}
				} else {
					// When every page is already loaded, the adapter is only notified when
					// lastItem equals the list size.
					if (lastItem != -1 && lastItem == listDiseaseInfos.size()) {
						mAdapter.notifyDataSetChanged();
					}
				}
			}

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

	}

	/**
	 * For a non-empty term, it asks Config for page 1 of the matches, copies total, page and the
	 * list, and shows a toast if there are no rows. For empty text, it clears the state and
	 * reloads page 1 of the full list. In both cases it then hides the keyboard.
	 */
	private void searchInfo() {
		try {
			this.searchCondition = viewHolder.search_info.getText().toString();

			if (searchCondition == null) {
				Toast.makeText(AllDiseaseListActivity.this,
						R.string.enter_search_info, Toast.LENGTH_SHORT).show();
			} else {
				if (!searchCondition.equals("")) {
					this.mConfig
							.searchDiseaseListDataByCondition(
									AllDiseaseListActivity.this, searchCondition,
									1, row);
					this.total = this.mConfig.getTotal();
					this.page = this.mConfig.getPage();
					if (this.mConfig.getListDiseaseInfos() != null) {
						this.listDiseaseInfos = this.mConfig.getListDiseaseInfos();
					}

					if (this.listDiseaseInfos.size() == 0) {
						Toast.makeText(AllDiseaseListActivity.this,
								R.string.no_search_info, Toast.LENGTH_SHORT)
								.show();
					}
					this.showList(listDiseaseInfos);
				} else {
					// A fresh list is needed because getAllDiseaseListData appends; otherwise the
					// full list would be added after the earlier search rows.
					this.listDiseaseInfos = new ArrayList<DiseaseInfo>();
					this.mConfig.setSearchResoult(null);
					this.allResoult = new ArrayList<JSONArray>();

					this.page = 1;
					this.listDiseaseInfos = this.getAllDiseaseListData(this.page,
							this.row);
					this.showList(listDiseaseInfos);
				}

				// hide softkeyboard
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(viewHolder.search_info.getWindowToken(),
						0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// position indexes listDiseaseInfos directly; this matches the adapter because showList is
		// always given this same list.
		int diseaseId = this.listDiseaseInfos.get(position).getProcedureId();
		String diseaseName = this.listDiseaseInfos.get(position).getSurgicalName();

		Intent diseaseContentIntent = new Intent();
		diseaseContentIntent.putExtra("diseaseId", diseaseId);
		diseaseContentIntent.putExtra("diseaseName", diseaseName);
		diseaseContentIntent.setClass(AllDiseaseListActivity.this,
				DiseaseContentActivity.class);
		startActivity(diseaseContentIntent);
	}
}
