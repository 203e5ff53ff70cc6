/*
 * Feeds a ListView with one row per DiseaseInfo, showing its surgical name, its other name passed
 * through BCConvert.q2b, and a letter header above the first row of each initial. getView inflates
 * a row or reuses one and fills it from the list entry at that position. It then compares that
 * entry's initial with the initial of the entry before it to decide whether the header shows. The
 * list is kept by reference, so the adapter always reads its current contents.
 */
package com.garberia.TestsProceduresEn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.api.DiseaseInfo;
import com.garberia.TestsProceduresEn.util.BCConvert;

import java.util.List;

public class AllListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private List<DiseaseInfo> listDiseaseInfos;
	private Context mContext;

	public AllListAdapter(Context context, List<DiseaseInfo> listDiseaseInfos) {
		this.listDiseaseInfos = listDiseaseInfos;
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return listDiseaseInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId both return the position itself rather than the DiseaseInfo, so
		// callers index the list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout view = null;
		// A recycled convertView still holds the previous item's text and header state, which is
		// why both the text and the header visibility are set on every call.
		if (convertView == null) {
			view = (LinearLayout) mInflater.inflate(R.layout.all_disease_list_item, null);
		} else {
			view = (LinearLayout) convertView;
		}
		TextView tophint = (TextView) view.findViewById(R.id.tophint);

		TextView diseaseName = (TextView) view.findViewById(R.id.disease_name);
		diseaseName.setText(listDiseaseInfos.get(position).getSurgicalName());
		TextView anotherName = (TextView) view.findViewById(R.id.another_name);
		anotherName.setText(BCConvert.q2b(listDiseaseInfos.get(position).getAnotherName()));

		// Show the letter header only where the initial differs from the previous item
		char previousChar = ' ';
		// Worked example: for names "appendectomy", "Angiogram", "biopsy", row 0 compares 'A' with
		// the blank default and shows A, row 1 finds 'A' again and hides the header, and row 2
		// shows B. Headers group correctly only when the list is ordered by initial.
		int i = position - 1;
		if (i >= 0) {
			previousChar = Character.toUpperCase(capitalizeWords(listDiseaseInfos.get(i).getSurgicalName()).charAt(0));
		}
		char currentChar = Character.toUpperCase(capitalizeWords(listDiseaseInfos.get(position).getSurgicalName()).charAt(0));
		if (currentChar != previousChar) {
			tophint.setVisibility(View.VISIBLE);
			tophint.setText(String.valueOf(currentChar));
		} else {
			tophint.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Uppercases each character that follows a space, plus the first one, and copies the rest. A
	 * name with a leading space keeps that space first, so its header character is blank and
	 * matches the row-0 default. A null name ends in the catch and yields the empty string.
	 */
	private String capitalizeWords(String name) {
		char prevc = ' ';
		StringBuilder sb = new StringBuilder();
		try {
			for (int i = 0; i < name.length(); i++) {
				char c = name.charAt(i);
				if (c != ' ' && prevc == ' ')
					sb.append(Character.toUpperCase(c));
				else
					sb.append(c);
				prevc = c;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

}
