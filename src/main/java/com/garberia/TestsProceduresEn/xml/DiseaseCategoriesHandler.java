package com.garberia.TestsProceduresEn.xml;

import com.garberia.TestsProceduresEn.api.DiseaseCategories;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Adds one DiseaseCategories to the given list for each category element, read from its name and
 * info attributes.
 */
public class DiseaseCategoriesHandler extends DefaultHandler {

	private List<DiseaseCategories> listDiseaseCategories;

	public DiseaseCategoriesHandler(List<DiseaseCategories> listDiseaseCategories) {
		this.listDiseaseCategories = listDiseaseCategories;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("category".equals(qName)) {
			DiseaseCategories diseaseCategories = new DiseaseCategories();
			diseaseCategories.setDiseaseCategoriesName(attributes.getValue("name"));
			diseaseCategories.setDiseaseCategoriesInfo(attributes.getValue("info"));
			listDiseaseCategories.add(diseaseCategories);
		}
	}
}
