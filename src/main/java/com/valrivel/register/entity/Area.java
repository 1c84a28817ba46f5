package com.valrivel.register.entity;

import java.io.Serializable;

/**
 * 区县：one entry of the rtns list of queryArea, asked by the id of a city.
 */
public class Area implements Serializable {
	private static final long serialVersionUID = 1L;

	public String areaId;
	public String areaname;
	/** Check mark in the area list; not sent by the server. */
	public boolean isChecked;
}
