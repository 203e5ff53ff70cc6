/*
 * Holds app-wide search state in the Application object and fetches procedure records from the
 * server. Each search method builds a URL from the base string resource, the
 * searchByConditionOnPhone path and query parameters. It posts that URL through
 * HttpUtil.queryStringForPost and treats a null reply as a failed request. The full-list and
 * department searches store the parsed JSON object for callers to read through getSearchResoult.
 * The condition search parses the records itself into DiseaseInfo objects, appends them to the
 * shared list, and updates page and total from the reply.
 */
package com.garberia.TestsProceduresEn.api;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.util.HttpUtil;
import com.garberia.TestsProceduresEn.util.NetWorkSituation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Config extends Application {
	
	/**
	 * The last JSON reply of searchAllDiseaseListData or getDiseaseListDataByDepartments. It is
	 * null after a null reply or any exception, so readers must check it.
	 */
	private JSONObject searchResoult;
	
	/**
	 * Filled only by searchDiseaseListDataByCondition, which appends. Results of successive pages
	 * or searches therefore pile up until the caller replaces or clears the list.
	 */
	private List<DiseaseInfo> listDiseaseInfos = new ArrayList<DiseaseInfo>();
	/**
	 * page and total are overwritten from the condition search's reply. row keeps its default of
	 * 20 unless set.
	 */
	private int page = 1;
	private int total;
	private int row = 20;

	// 查询所有病情
	public void searchAllDiseaseListData(Activity activity, int page, int row) {
		// The page and row parameters shadow the fields; for page 2 and row 20 the query ends in
		// ?page=2&rows=20. A null reply triggers the connection-timeout check instead of the toast
		// the other two searches show.
		try {
			StringBuffer url = new StringBuffer();
			url.append(activity.getString(R.string.url) + "testsProcedures_en/searchByConditionOnPhone");
			url.append("?page=" + page);
			url.append("&rows=" + row);
			String dataContent = HttpUtil.queryStringForPost(url.toString());
			if (dataContent != null) {
				JSONObject jsonObj = new JSONObject(dataContent);
				setSearchResoult(jsonObj);
			} else {
				setSearchResoult(null);
				NetWorkSituation.checkConnectionTimeout(activity);
			}
		} catch (Exception e) {
			setSearchResoult(null);
			e.printStackTrace();
		}
	}

	// 查询当前条件下的疾病详细信息
	public void searchDiseaseListDataByCondition(Activity activity, String condition, int page, int row) {
		try {
			StringBuffer url = new StringBuffer();
			url.append(activity.getString(R.string.url) + "testsProcedures_en/searchByConditionOnPhone");
			// The same condition value goes into both the surgicalName and the anotherName
			// parameter.
			url.append("?condition.surgicalName=" + condition);
			url.append("&condition.anotherName=" + condition);
			url.append("&page=" + page);
			url.append("&rows=" + row);
			String dataContent = HttpUtil.queryStringForPost(url.toString());
			if (dataContent != null) {
				JSONObject jsonObj = new JSONObject(dataContent);
				this.total = jsonObj.getInt("total");
				this.page = jsonObj.getInt("page");
				JSONArray array = jsonObj.getJSONArray("testsProcedures_enList");
				// Every element must carry all ten keys, or getInt or getString throws. The catch
				// then leaves in place the items already added before it.
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = (JSONObject) array.get(i);
					DiseaseInfo diseaseInfo = new DiseaseInfo();
					diseaseInfo.setProcedureId(obj.getInt("procedureId"));
					diseaseInfo.setSurgicalName(obj.getString("surgicalName"));
					diseaseInfo.setAnotherName(obj.getString("anotherName"));
					diseaseInfo.setDepartments(obj.getString("departments"));
					diseaseInfo.setProcedureOverview(obj.getString("procedureOverview"));
					diseaseInfo.setReasons4Procedure(obj.getString("reasons4Procedure"));
					diseaseInfo.setRisks4Procedure(obj.getString("risks4Procedure"));
					diseaseInfo.setBeforeProcedure(obj.getString("beforeProcedure"));
					diseaseInfo.setDuringProcedure(obj.getString("duringProcedure")); 
					diseaseInfo.setAfterProcedure(obj.getString("afterProcedure"));
					listDiseaseInfos.add(diseaseInfo);
				}
				setListDiseaseInfos(listDiseaseInfos);
			} else {
				// Replaces the shared list with null, so getListDiseaseInfos returns null after a
				// null reply.
				setListDiseaseInfos(null);
				Toast.makeText(activity, R.string.outline_tip, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 根据科室查询疾病详细信息
	public void getDiseaseListDataByDepartments(Activity activity, String condition, int page, int row) {
		try {
			StringBuffer url = new StringBuffer();
			url.append(activity.getString(R.string.url) + "testsProcedures_en/searchByConditionOnPhone");
			// Filters on the departments parameter only. The reply is stored unparsed, as in the
			// full-list search.
			url.append("?condition.departments=" + condition);
			url.append("&page=" + page);
			url.append("&rows=" + row);
			String dataContent = HttpUtil.queryStringForPost(url.toString());
			if (dataContent != null) {
				JSONObject jsonObj = new JSONObject(dataContent);
				setSearchResoult(jsonObj);
			} else {
				setSearchResoult(null);
				Toast.makeText(activity, R.string.outline_tip, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			setSearchResoult(null);
			e.printStackTrace();
		}
	}

	public JSONObject getSearchResoult() {
		return searchResoult;
	}

	public void setSearchResoult(JSONObject searchResoult) {
		this.searchResoult = searchResoult;
	}

	public List<DiseaseInfo> getListDiseaseInfos() {
		return listDiseaseInfos;
	}

	public void setListDiseaseInfos(List<DiseaseInfo> listDiseaseInfos) {
		this.listDiseaseInfos = listDiseaseInfos;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}
}
