/*
 * A serializable pair of a category name and its info text. The expandable list adapter shows the
 * name as a group header and the info as that group's single child row.
 */
package com.garberia.TestsProceduresEn.api;

import java.io.Serializable;

public class DiseaseCategories implements Serializable {

	/**
	 * Fixed, so the serialized class id is not recomputed from the members when they change.
	 */
	private static final long serialVersionUID = 1L;
	private String diseaseCategoriesName;
	private String diseaseCategoriesInfo;

	public String getDiseaseCategoriesName() {
		return diseaseCategoriesName;
	}

	public void setDiseaseCategoriesName(String diseaseCategoriesName) {
		this.diseaseCategoriesName = diseaseCategoriesName;
	}

	public String getDiseaseCategoriesInfo() {
		return diseaseCategoriesInfo;
	}

	public void setDiseaseCategoriesInfo(String diseaseCategoriesInfo) {
		this.diseaseCategoriesInfo = diseaseCategoriesInfo;
	}

	@Override
	public String toString() {
		return "DiseaseCategories [diseaseCategoriesInfo=" + diseaseCategoriesInfo + ", diseaseCategoriesName=" + diseaseCategoriesName + "]";
	}
	
}
