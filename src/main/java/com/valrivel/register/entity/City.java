package com.valrivel.register.entity;

import java.io.Serializable;

/**
 * 市：one entry of the rtns list of queryArea, asked by the id of the domain's area.
 */
public class City implements Serializable {
	private static final long serialVersionUID = 1L;

	public String areaId;
	public String areaname;
	/** "1" when the city has no areas below it and is chosen by itself. */
	public String isNode;
}
