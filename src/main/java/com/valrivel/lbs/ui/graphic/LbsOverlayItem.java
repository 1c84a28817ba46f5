/*
 * A map overlay item that carries app data next to the Baidu marker: an integer type and index,
 * plus a user and a location record that are set after construction. The member constructor places
 * the item at GeoPoint(0, 0) with no title or snippet. It also sets type and index to -1, so such
 * an item carries no real location or index until they are changed.
 */
package com.valrivel.lbs.ui.graphic;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valrivel.lbs.datafactory.bean.LocInfoBean;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;

public class LbsOverlayItem extends OverlayItem {

	private int type;
	private int index;
	private PingAnTongUserTable user;
	private LocInfoBean locInfo;

	public LbsOverlayItem(GeoPoint geoPoint, String title, String snippet, int type, int index) {
		super(geoPoint, title, snippet);

		this.type = type;
		this.index = index;

		// The point-based constructor leaves user null. locInfo also stays null until setLocInfo
		// is called.
		this.user = null;
	}

	public LbsOverlayItem(PingAnTongUserTable member) {
		super(new GeoPoint(0, 0), null, null);

		// -1 for type and index marks an item built from a user rather than from a point.
		this.type = -1;
		this.index = -1;
		setUser(member);
	}

	public void setLocInfo(LocInfoBean member) {
		this.locInfo = member;
	}

	public void setUser(PingAnTongUserTable member) {
		this.user = member;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public PingAnTongUserTable getUser() {
		return user;
	}

	public LocInfoBean getLocInfo() {
		return locInfo;
	}
}
