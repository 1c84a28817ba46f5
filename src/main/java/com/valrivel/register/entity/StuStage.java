package com.valrivel.register.entity;

/**
 * 学段：one tab of the school list each; the code is sent as study_stage_code.
 */
public enum StuStage {
	PRIMARY("1", "小学"), JUNIOR("2", "初中"), SENIOR("3", "高中");

	private final String code;
	private final String title;

	StuStage(String code, String title) {
		this.code = code;
		this.title = title;
	}

	public String getCode() {
		return code;
	}

	/** The tab title. */
	@Override
	public String toString() {
		return title;
	}
}
