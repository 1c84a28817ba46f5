package com.valrivel.register.entity;

import java.io.Serializable;

/**
 * 学校：one entry of the rtns list of querySchool.
 */
public class School implements Serializable {
	private static final long serialVersionUID = 1L;

	public String schoolId;
	public String schoolName;
	/** Check mark in the school list; not sent by the server. */
	public boolean isChecked;
}
