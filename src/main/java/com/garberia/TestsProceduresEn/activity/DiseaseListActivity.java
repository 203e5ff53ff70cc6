/*
 * Lists the tests and procedures of one category page by page, with a search box. onCreate reads a
 * DiseaseCategories extra and loads the first page through Config; the scroll listener asks for
 * the next page when the last row comes into view. It uses search results while searchCondition is
 * non-empty and category results otherwise. Config holds the last reply and the search list, and
 * page, row and total are replaced by the values the server returns. Tapping a row opens
 * DiseaseContentActivity with that row's id and name.
 */
package com.garberia.TestsProceduresEn.activity;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import com.garberia.TestsProceduresEn.api.DiseaseCategories;
import com.garberia.TestsProceduresEn.api.DiseaseInfo;
import com.garberia.TestsProceduresEn.viewHolder;
import com.garberia.TestsProceduresEn.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiseaseListActivity extends ListActivity {
    private DiseaseInfo diseaseInfo = null;
    private List<DiseaseInfo> listDiseaseInfos = new ArrayList<DiseaseInfo>();
    private String diseaseCategoriesName,searchCondition;
    private AllListAdapter mAdapter;
    private JSONObject searchResoult;
    /**
     * Keeps each page's raw JSON array; it is reset when an empty search reloads the category.
     */
    private List<JSONArray> allResoult;
	private Config mConfig;
	/**
	 * 1 and 10 are only sent with the first request; after that the server's "page", "rows" and
	 * "total" replace them.
	 */
	private int page=1,row=10,total;
	private ListView listView;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.disease_list);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);  
		DiseaseCategories diseaseCategories = (DiseaseCategories)getIntent().getSerializableExtra("diseaseCategories");
		diseaseCategoriesName = diseaseCategories.getDiseaseCategoriesName().trim();
		setTitle(diseaseCategoriesName);
		TitleBar.setTitleBar(this);
		mConfig = new Config();
		mConfig.setSearchResoult(null);		
		listView = this.getListView();
		allResoult = new ArrayList<JSONArray>();
		initView();
		listDiseaseInfos = updateDiseaseList(diseaseCategoriesName,page,row);
		showList(listDiseaseInfos);
		initFoot();

	      //ad
  		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
  		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
  		linearLayout.addView(adView);
  		AdRequest request = new AdRequest();
  		request.setTesting(false);
  		adView.loadAd(request);
	}
	
	private void initView() {
		viewHolder.search_info = (EditText)findViewById(R.id.search_info);
		viewHolder.search = (Button)findViewById(R.id.search);
		viewHolder.search.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				page = 1;
				// Gives Config an empty list, so a new search starts from nothing instead of
				// adding to older results.
				mConfig.setListDiseaseInfos(new ArrayList<DiseaseInfo>());
				searchInfo();
			}
		});
	}

	/**
	 * Replaces the adapter each time; the ListView then shows the same list object that
	 * onListItemClick indexes.
	 */
	private void showList(List<DiseaseInfo> listDiseaseInfos){
    	mAdapter = new AllListAdapter(this, listDiseaseInfos);
		setListAdapter(mAdapter);
    }
	
	/**
	 * Asks Config for one page of the category, then reads mConfig's search result and appends
	 * each item to the listDiseaseInfos field, returning that same list. If anything throws, for
	 * example when no result is stored, the list comes back unchanged.
	 */
	private List<DiseaseInfo> updateDiseaseList(String diseaseCategoriesName,int page,int row){
		JSONArray jsonArray;
		try{
			mConfig.getDiseaseListDataByDepartments(this, diseaseCategoriesName, page, row);
			searchResoult = mConfig.getSearchResoult();
			jsonArray = searchResoult.getJSONArray("testsProcedures_enList");
	    	allResoult.add(jsonArray);
	    	total = searchResoult.getInt("total");
	    	this.page = searchResoult.getInt("page");
	    	this.row = searchResoult.getInt("rows");
	    	for(int i=0;i<jsonArray.length();i++){
	    		JSONObject jsonObject = (JSONObject)jsonArray.get(i);
	    		diseaseInfo = new DiseaseInfo();
	    		diseaseInfo.setProcedureId(jsonObject.getInt("procedureId"));
	    		diseaseInfo.setSurgicalName(jsonObject.getString("surgicalName"));
	    		diseaseInfo.setAnotherName(jsonObject.getString("anotherName"));
	    		listDiseaseInfos.add(diseaseInfo);
	    	}
		}catch (Exception e) {
			e.printStackTrace();
		}		
		return listDiseaseInfos;
	}
	
	private void initFoot(){
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int lastItem=firstVisibleItem+visibleItemCount-1;
				// Asks for the page after the one last loaded, and only while that number does not
				// exceed total.
				int nowPage = DiseaseListActivity.this.page+1;
				if(nowPage <= total){
					// True once the last row is visible, e.g. first 3 and visible 7 of 10 rows
					// gives 10 >= 10.
					if ((firstVisibleItem + visibleItemCount) >= totalItemCount) {			
						mConfig.setPage(nowPage);
						if(searchCondition!=null&&!searchCondition.equals("")){
							mConfig.searchDiseaseListDataByCondition(DiseaseListActivity.this,searchCondition, nowPage, row);
							total = mConfig.getTotal();
							page = mConfig.getPage();
							if(mConfig.getListDiseaseInfos()!=null){
								listDiseaseInfos = mConfig.getListDiseaseInfos();
							}
						}else{
							listDiseaseInfos = updateDiseaseList(diseaseCategoriesName, nowPage, row);
						}
						showList(listDiseaseInfos);
						mAdapter.notifyDataSetChanged();
						// Since showList installs a new adapter, this scrolls to the first row of
						// the new page: page 2 with row 10 gives position 10.
						listView.setSelection((nowPage-1)*row);
					}
				}else{
					if(lastItem==-1){
						
					}else{
						if(lastItem==listDiseaseInfos.size()){
							mAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		});
	}
	
	private void searchInfo() {
		try{
			searchCondition = viewHolder.search_info.getText().toString();
			if(searchCondition==null){
				Toast.makeText(this, R.string.enter_search_info,Toast.LENGTH_SHORT).show();
			}else{
				// A non-empty query searches from page 1 and takes total, page and the list from
				// Config.
				if(!searchCondition.equals("")){
					mConfig.searchDiseaseListDataByCondition(this, searchCondition, 1, row);
					total = mConfig.getTotal();
					page = mConfig.getPage();
					if(mConfig.getListDiseaseInfos()!=null){
						listDiseaseInfos = mConfig.getListDiseaseInfos();
					}
					if(listDiseaseInfos.size()==0){
						Toast.makeText(this, R.string.no_search_info,Toast.LENGTH_SHORT).show();
					}
					showList(listDiseaseInfos);
				}else{
					// An empty query drops the search and reloads the category from page 1,
					// clearing the stored reply first.
					listDiseaseInfos = new ArrayList<DiseaseInfo>();
					mConfig.setSearchResoult(null);
					allResoult = new ArrayList<JSONArray>();
					page = 1;
					listDiseaseInfos = updateDiseaseList(diseaseCategoriesName,page,row);
					showList(listDiseaseInfos);
				}
				// Hides the soft keyboard after a search or a reset.
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(viewHolder.search_info.getWindowToken(), 0); 
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// position indexes listDiseaseInfos, the list behind the current adapter, so the row and
		// its item agree.
		int diseaseId = listDiseaseInfos.get(position).getProcedureId();
		String diseaseName = listDiseaseInfos.get(position).getSurgicalName();
		Intent diseaseContentIntent = new Intent();
		// These keys match those DiseaseContentActivity reads in onCreate.
		diseaseContentIntent.putExtra("diseaseId", diseaseId);
		diseaseContentIntent.putExtra("diseaseName", diseaseName);
		diseaseContentIntent.setClass(this, DiseaseContentActivity.class);
		startActivity(diseaseContentIntent);
	}

}
