/*
 * A serializable record of one procedure, with an integer id and nine text fields. Config's
 * condition search fills every field from the JSON key of the same name. AllListAdapter reads
 * surgicalName for the row title and header letter, and anotherName for the subtitle. The
 * accessors only store and return values without checks, so the text fields are null and the id is
 * 0 until set.
 */
package com.garberia.TestsProceduresEn.api;

import java.io.Serializable;

public class DiseaseInfo implements Serializable {

	/**
	 * Fixed, so the serialized class id stays the same when fields are added or removed.
	 */
	private static final long serialVersionUID = 1L;
	private int procedureId;
	private String surgicalName;
	private String anotherName;
	private String departments;
	private String procedureOverview;
	private String reasons4Procedure;
	private String risks4Procedure;
	private String beforeProcedure;
	private String duringProcedure;
	private String afterProcedure;

	public int getProcedureId() {
		return procedureId;
	}

	public void setProcedureId(int procedureId) {
		this.procedureId = procedureId;
	}

	/**
	 * Its first character, uppercased, decides the letter header in the all-procedures list, so
	 * the list must be ordered by this name for the headers to group correctly.
	 */
	public String getSurgicalName() {
		return surgicalName;
	}

	public void setSurgicalName(String surgicalName) {
		this.surgicalName = surgicalName;
	}

	public String getAnotherName() {
		return anotherName;
	}

	public void setAnotherName(String anotherName) {
		this.anotherName = anotherName;
	}

	public String getDepartments() {
		return departments;
	}

	public void setDepartments(String departments) {
		this.departments = departments;
	}

	public String getProcedureOverview() {
		return procedureOverview;
	}

	public void setProcedureOverview(String procedureOverview) {
		this.procedureOverview = procedureOverview;
	}

	public String getReasons4Procedure() {
		return reasons4Procedure;
	}

	public void setReasons4Procedure(String reasons4Procedure) {
		this.reasons4Procedure = reasons4Procedure;
	}

	public String getRisks4Procedure() {
		return risks4Procedure;
	}

	public void setRisks4Procedure(String risks4Procedure) {
		this.risks4Procedure = risks4Procedure;
	}

	public String getBeforeProcedure() {
		return beforeProcedure;
	}

	public void setBeforeProcedure(String beforeProcedure) {
		this.beforeProcedure = beforeProcedure;
	}

	public String getDuringProcedure() {
		return duringProcedure;
	}

	public void setDuringProcedure(String duringProcedure) {
		this.duringProcedure = duringProcedure;
	}

	public String getAfterProcedure() {
		return afterProcedure;
	}

	public void setAfterProcedure(String afterProcedure) {
		this.afterProcedure = afterProcedure;
	}

	/**
	 * Lists the fields in alphabetical order of name, not in declaration order.
	 */
	@Override
	public String toString() {
		return "DiseaseInfo [afterProcedure=" + afterProcedure + ", anotherName=" + anotherName
				+ ", beforeProcedure=" + beforeProcedure + ", departments=" + departments
				+ ", duringProcedure=" + duringProcedure + ", procedureId=" + procedureId
				+ ", procedureOverview=" + procedureOverview + ", reasons4Procedure="
				+ reasons4Procedure + ", risks4Procedure=" + risks4Procedure + ", surgicalName="
				+ surgicalName + "]";
	}

}
