/*
 * Holds the account entries typed during registration as a plain serializable bean of getter and
 * setter pairs. Nothing is checked, trimmed or derived here, so null or empty values pass through
 * exactly as they were set.
 */
package com.valrivel.register.entity;

import java.io.Serializable;

/**
 * 注册时填写的账号信息：学生手机号、学生姓名、家长手机号（最多三个）和短信验证码。
 * Stored whole by AccountStore.
 */
public class AcountInfo implements Serializable {
	/**
	 * An explicit serialVersionUID: if it changes, instances serialized under the previous value
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String studentmobile;
	private String studentrealname;
	/**
	 * Three fixed slots rather than a list, so a fourth parent number has no place in this bean.
	 */
	private String parentmobile1;
	private String parentmobile2;
	private String parentmobile3;
	private String validationCode;

	public String getStudentmobile() {
		return studentmobile;
	}

	public void setStudentmobile(String studentmobile) {
		this.studentmobile = studentmobile;
	}

	public String getStudentrealname() {
		return studentrealname;
	}

	public void setStudentrealname(String studentrealname) {
		this.studentrealname = studentrealname;
	}

	public String getParentmobile1() {
		return parentmobile1;
	}

	public void setParentmobile1(String parentmobile1) {
		this.parentmobile1 = parentmobile1;
	}

	public String getParentmobile2() {
		return parentmobile2;
	}

	public void setParentmobile2(String parentmobile2) {
		this.parentmobile2 = parentmobile2;
	}

	public String getParentmobile3() {
		return parentmobile3;
	}

	public void setParentmobile3(String parentmobile3) {
		this.parentmobile3 = parentmobile3;
	}

	public String getValidationCode() {
		return validationCode;
	}

	public void setValidationCode(String validationCode) {
		this.validationCode = validationCode;
	}
}
