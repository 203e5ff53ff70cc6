/*
 * Feeds an ExpandableListView in which each DiseaseCategories entry is a group headed by its name,
 * holding exactly one child that shows its info text passed through BCConvert.q2b. Group and child
 * rows are inflated once and then recycled through convertView. The TextView found in each row is
 * stored in a field reached through the viewHolder class name before its text is set. Each bind
 * overwrites that field, so it refers only to the row bound most recently.
 */
package com.garberia.TestsProceduresEn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garberia.TestsProceduresEn.R;
import com.garberia.TestsProceduresEn.api.DiseaseCategories;
import com.garberia.TestsProceduresEn.util.BCConvert;
import com.garberia.TestsProceduresEn.viewHolder;

import java.util.List;

public class DiseaseCategoriesListAdapter extends BaseExpandableListAdapter {

	private LayoutInflater mChildInflater;
	private LayoutInflater mGroupInflater;
	private List<DiseaseCategories> diseaseCategories;

	/**
	 * Both inflaters come from the same system service: one builds group rows and the other builds
	 * child rows.
	 */
	public DiseaseCategoriesListAdapter(Context mContext, List<DiseaseCategories> diseaseCategories) {
		this.mChildInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mGroupInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.diseaseCategories = diseaseCategories;
	}

	/**
	 * Ignores childPosition because every group has a single child. It returns the raw info
	 * string, not the converted text the row shows.
	 */
	public Object getChild(int groupPosition, int childPosition) {
		return diseaseCategories.get(groupPosition).getDiseaseCategoriesInfo();
	}

	/**
	 * Child ids are 0 in every group and group ids equal the group position, while hasStableIds
	 * reports true.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		LinearLayout childView;
		if (convertView == null) {
			// Inflated against parent without attaching it, so the layout's root parameters apply
			// and the list adds the row itself.
			childView = (LinearLayout) mChildInflater.inflate(R.layout.disease_list_child_item, parent, false);
		} else {
			childView = (LinearLayout) convertView;
		}
		
		viewHolder.disease_categories_info = (TextView) childView.findViewById(R.id.disease_categories_info);
		viewHolder.disease_categories_info.setText(BCConvert.q2b(diseaseCategories.get(groupPosition).getDiseaseCategoriesInfo()));
		return childView;
	}

	/**
	 * Fixed at 1, so expanding any group reveals one row holding that category's description.
	 */
	public int getChildrenCount(int groupPosition) {
		return 1;
	}

	public Object getGroup(int groupPosition) {
		return diseaseCategories.get(groupPosition).getDiseaseCategoriesName();
	}

	public int getGroupCount() {
		return diseaseCategories.size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		LinearLayout groupsView;
		if (convertView == null) {
			groupsView = (LinearLayout) mGroupInflater.inflate(R.layout.disease_list_groups_item, null);
		} else {
			groupsView = (LinearLayout) convertView;
		}
		
		viewHolder.disease_categories_name = (TextView) groupsView.findViewById(R.id.disease_categories_name);
		viewHolder.disease_categories_name.setText(diseaseCategories.get(groupPosition).getDiseaseCategoriesName());
		return groupsView;
	}

	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
