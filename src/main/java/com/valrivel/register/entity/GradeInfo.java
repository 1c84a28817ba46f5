package com.valrivel.register.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 年级及其班级：one entry of the rtns list of querySchoolClass.
 */
public class GradeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String gradeName;
	public List<ClassInfo> shoolClasses;

	/**
	 * 班级：carries the school id and the grade code it belongs to, which registration sends.
	 */
	public static class ClassInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public String schoolId;
		public String gradeCode;
		public String classCode;
		public String className;
		/** Check mark in the class list; not sent by the server. */
		public boolean isChecked;
	}
}
