package com.valrivel.register.entity;

import java.io.Serializable;

/**
 * 学生证信息：the card number (SN) checked by snValid, the card id the server gives for it and the
 * card type (0, 1 or 2, as the location service stores it).
 */
public class SNInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String sn;
	public String card_id;
	public String type;

	public String getSn() {
		return sn;
	}

	public String getType() {
		return type;
	}
}
