/*
 * Shows the detail of one test or procedure. onCreate takes an id and a name from the intent
 * extras and fetches that record by HTTP POST, copying its JSON fields into this activity's
 * section strings. It then loads a bundled HTML page into a WebView and exposes the name, the
 * current section title and the section text to the page through a JavaScript interface. A sliding
 * drawer lists six section headings, and picking one reloads the page with that section's text.
 * View references live in fields of viewHolder, which DiseaseListActivity also writes.
 */
package com.garberia.TestsProceduresEn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.api.DiseaseInfo;
import com.garberia.TestsProceduresEn.util.HttpUtil;
import com.garberia.TestsProceduresEn.util.NetWorkSituation;
import com.garberia.TestsProceduresEn.viewHolder;
import com.garberia.TestsProceduresEn.widget.TitleBar;

import org.json.JSONObject;

public class DiseaseContentActivity extends Activity{
	/**
	 * Section texts filled by getDataById; surgicalName starts as the intent's name and is
	 * overwritten by the server's value once a record loads.
	 */
	private String surgicalName,anotherName,procedureOverview,reasons4Procedure,
	               risks4Procedure,beforeProcedure,duringProcedure,afterProcedure;	
	private WebSettings webSettings;
	private int procedureId;

	/**
	 * Headings in display order; index i matches case i in loadDirectoryList and row i of
	 * DirectoryAdapter.
	 */
	private String[] directory_list = new String[]{
			"Procedure Overview","Reasons for the Procedure","Risks of the Procedure","Before the Procedure","During the Procedure","After the Procedure"
			};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.disease_content);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);  
		// getInt returns 0 if the extra is absent; DiseaseListActivity puts both keys read here.
		procedureId = getIntent().getExtras().getInt("diseaseId");
		surgicalName = getIntent().getExtras().getString("diseaseName");
		setTitle(surgicalName);
		TitleBar.setTitleBar(this);
		initView();
		// Must run before settingWebview below, because settingWebview captures
		// procedureOverview's value at call time; if the fetch fails that value is still null.
		getDataById(procedureId);
		settingWebview(directory_list[0],procedureOverview);

	      //ad
  		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
  		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
  		linearLayout.addView(adView);
  		AdRequest request = new AdRequest();
  		request.setTesting(false);
  		adView.loadAd(request);
	}
	
	private void initView() {
		viewHolder.webview = (WebView)findViewById(R.id.webview);
		viewHolder.webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		viewHolder.mdrawer = (SlidingDrawer)findViewById(R.id.slidingdrawer);
		viewHolder.mdrawer.setVisibility(View.VISIBLE);
		// The adapter and click listener are rebuilt each time the drawer opens, not once in
		// initView.
		viewHolder.mdrawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {
	         public void onDrawerOpened() {
	        	 loadDirectoryList();
	         }
	     });
			
	     viewHolder.mdrawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {
	         public void onDrawerClosed() {
	         }
	     });
			
	     viewHolder.mdrawer.setOnDrawerScrollListener(new SlidingDrawer.OnDrawerScrollListener() {
	         public void onScrollEnded() {
	         }
	         public void onScrollStarted() {
	         }
	     });
			
		viewHolder.directory_list = (ListView)findViewById(android.R.id.list);
	}

	/**
	 * Builds the request from the url string resource, for example id 42 gives
	 * "<url>testsProcedures_en/findById?id=42", and parses the "testsProcedures_en" object from
	 * the reply. The "departments" value is parsed into diseaseInfo but not copied to any field.
	 */
	private void getDataById(int id){
		DiseaseInfo diseaseInfo = null;
		try {            
			StringBuffer sb = new StringBuffer();
			sb.append(getString(R.string.url)+"testsProcedures_en/findById");
			sb.append("?id="+id);
			String returnStr=HttpUtil.queryStringForPost(sb.toString());
			if (returnStr!=null) {
				JSONObject jsonObject = new JSONObject(returnStr);
				JSONObject procedureJSONObject = jsonObject.getJSONObject("testsProcedures_en");	
				diseaseInfo = new DiseaseInfo();
				diseaseInfo.setProcedureId(id);
				diseaseInfo.setSurgicalName(procedureJSONObject.getString("surgicalName"));
				diseaseInfo.setAnotherName(procedureJSONObject.getString("anotherName"));
				diseaseInfo.setDepartments(procedureJSONObject.getString("departments"));
				diseaseInfo.setProcedureOverview(procedureJSONObject.getString("procedureOverview"));
				diseaseInfo.setReasons4Procedure(procedureJSONObject.getString("reasons4Procedure"));
				diseaseInfo.setRisks4Procedure(procedureJSONObject.getString("risks4Procedure"));
				diseaseInfo.setBeforeProcedure(procedureJSONObject.getString("beforeProcedure"));
				diseaseInfo.setDuringProcedure(procedureJSONObject.getString("duringProcedure"));
				diseaseInfo.setAfterProcedure(procedureJSONObject.getString("afterProcedure"));

			}
		} catch (Exception e) {	
			// Any JSON or network exception ends up here and is logged under the tag "test";
			// String.valueOf keeps a null message from throwing.
			Log.e("test",String.valueOf(e.getMessage()));
			e.printStackTrace();	
		}
		// nothing was loaded (no response or a parse failure)
		if (diseaseInfo == null) {
			// The return skips the copy below, so the section fields keep their previous values,
			// null on first load.
			NetWorkSituation.checkConnectionTimeout(this);
			return;
		}
		surgicalName = diseaseInfo.getSurgicalName();
		anotherName = diseaseInfo.getAnotherName();
		procedureOverview = diseaseInfo.getProcedureOverview();
		reasons4Procedure= diseaseInfo.getReasons4Procedure();
		risks4Procedure = diseaseInfo.getRisks4Procedure();
		beforeProcedure = diseaseInfo.getBeforeProcedure();
		duringProcedure = diseaseInfo.getDuringProcedure();
		afterProcedure = diseaseInfo.getAfterProcedure();
	}
		
	private void loadDirectoryList() {
		DirectoryAdapter mAdapter = new DirectoryAdapter(this);
		viewHolder.directory_list.setAdapter(mAdapter);
		viewHolder.directory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// index is the row position in DirectoryAdapter, so it always falls in 0–5 and picks
			// the heading and text with the same position.
			public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
				viewHolder.mdrawer.animateClose();
				switch (index) {
				case 0:
					settingWebview(directory_list[0], procedureOverview);
					break;
				case 1:
					settingWebview(directory_list[1], reasons4Procedure);
					break;
				case 2:
					settingWebview(directory_list[2], risks4Procedure);
					break;	
				case 3:
					settingWebview(directory_list[3], beforeProcedure);
					break;
				case 4:
					settingWebview(directory_list[4], duringProcedure);
					break;
				case 5:
					settingWebview(directory_list[5], afterProcedure);
					break;			
				default:
					break;
				}
				viewHolder.mdrawer.animateClose();
			}
		});
	}
	/**
	 * Feeds the drawer's ListView from directory_list: getCount is its length, six, and getItem
	 * and getItemId both return the position itself.
	 */
	class DirectoryAdapter extends BaseAdapter {
		Context mContext;
		public DirectoryAdapter(Context mContext) {
			this.mContext = mContext;
		}
		public int getCount() {
			return directory_list.length;
		}
		public Object getItem(int position) {
			return position;
		}
		public long getItemId(int position) {
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is a newly inflated disease_list_item showing the heading at that position
			// in size 18 text, color 0xff0099cc with alpha ff, so fully opaque.
			View view = LayoutInflater.from(mContext).inflate(R.layout.disease_list_item, null);
			TextView directory = (TextView) view.findViewById(R.id.item_text);
			directory.setTextSize(18);
			directory.setTextColor(0xff0099cc);
			directory.setText(directory_list[position]);
			return view;
		}
	}
	
	/**
	 * Configures the shared WebView and binds title and content for the page; each call installs a
	 * new interface object, so the page always sees the section most recently chosen.
	 */
	private void settingWebview(final String title,final String content){
		try {
			webSettings = viewHolder.webview.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setAllowFileAccess(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			viewHolder.webview.setWebChromeClient(new WebChromeClient() {
				public boolean onJsAlert(WebView view, String url,
				String message, final JsResult result) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							DiseaseContentActivity.this);
					builder.setTitle("提示对话框");
					builder.setMessage(message);
					builder.setPositiveButton(android.R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									result.confirm();
								}
							});
					builder.setCancelable(false);
					builder.create();
					builder.show();
					return true;
				}
				public void onReceivedTitle(WebView view, String title) {
				}
				public void onProgressChanged(WebView view, int newProgress) {
					DiseaseContentActivity.this.getWindow().setFeatureInt(Window.FEATURE_PROGRESS,
							newProgress * 100);
					super.onProgressChanged(view, newProgress);
				}

			});
			// Exposed to page scripts as JsUseJave. title and content are fixed per call, while
			// surgicalName and anotherName are read from the fields each time the page asks.
			viewHolder.webview.addJavascriptInterface(new Object(){
				 public String getSurgicalName(){
			   		 return "Name："+surgicalName;
			   	 }
				 public String getAnotherName(){
			   		 return "Another Name："+anotherName;
			   	 }
			   	 public String getTitle(){
			   		 return title;
			   	 }
			   	 public String getContent(){
			   		 return content;
			   	 }
			   	 // Lets the page open ImageShowActivity for an image, passing its source in the
			   	 // "imgSrc" extra.
			   	 public void setImgSrc(String imgSrc){
			   		 Intent imageShowIntent = new Intent();
			   		 imageShowIntent.putExtra("imgSrc", imgSrc);
			   		 imageShowIntent.setClass(DiseaseContentActivity.this, ImageShowActivity.class);
			   		 startActivity(imageShowIntent);
			   	 }
			}, "JsUseJave");
			viewHolder.webview.clearView();
			// Every section shows the same asset page; only the values returned by the interface
			// differ.
			viewHolder.webview.loadUrl("file:///android_asset/Content.html");
	        viewHolder.webview.setBackgroundColor(Color.TRANSPARENT);
	        // Stays hidden while loading; the client set next shows it when progress reaches 100.
	        viewHolder.webview.setVisibility(View.INVISIBLE);
	        viewHolder.webview.setWebChromeClient(new WebChromeClient() {
	         // Shows a loading title on each progress step below 100, then a done title and the
	         // WebView at 100.
	         public void onProgressChanged(WebView view, int progress) {
	          super.onProgressChanged(view, progress);
	          if (progress == 100) {
	        	  DiseaseContentActivity.this.setTitle("加载完成");
	        	  viewHolder.webview.setVisibility(View.VISIBLE);
	          } else {
	        	  DiseaseContentActivity.this.setTitle("正在加载中……");
	          }
	         }
	        });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}	


}
