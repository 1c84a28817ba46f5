/*
 * Stores an integer registration business type in preferences and maps it either to a display
 * string or to the code string the register requests send. Only types 1 to 4 are recognised. Any
 * other value, including -1 when the read fails, gives an empty string from both mappings.
 */
package com.valrivel.register.storage;

import android.content.Context;

import com.obteria.macyandlarry.util.PreferenceUtil;
import com.zzvcom.eduxin.hunan.R;

public class BusinessTypeStore {
	private static BusinessTypeStore instance = new BusinessTypeStore();

	private static String businessKey = "businesskey";

	public static BusinessTypeStore getInstance() {
		return instance;
	}

	/**
	 * The checks are ordered 1, 3, 2, 4, but each value matches only one branch; for example, type
	 * 2 gives registerrenrentongtip, whose code in getBusinessCode is "rrt".
	 */
	public String getBusinessName(Context context) {
		String businessName = "";
		int type = getBusinessType(context);
		if (type == 1) {
			businessName = context.getString(R.string.registerdianzixueshengzhengtip);
		} else if (type == 3) {
			businessName = context.getString(R.string.registerpingantongtip);
		} else if (type == 2) {
			businessName = context.getString(R.string.registerrenrentongtip);
		} else if (type == 4) {
			businessName = context.getString(R.string.regist_type_datiqi);
		}
		return businessName;
	}

	public void saveBusinessType(Context context, int type) {
		try {
			PreferenceUtil.saveInt(context, businessKey, type);
		} catch(Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * -1 is returned only when readInt throws; what an absent key returns depends on
	 * PreferenceUtil.
	 */
	public int getBusinessType(Context context) {
		int businessType = -1;
		try {
			businessType = PreferenceUtil.readInt(context, businessKey);
		} catch(Exception e){
			e.printStackTrace();
		}
		return businessType;
	}

	// 业务类型对应接口使用的注册类型标识
	public String getBusinessCode(Context context) {
		String businessType = "";
		try {
			// The value is read directly rather than through getBusinessType, so a failed read
			// skips the mapping and leaves "". Example: a stored 4 gives "yjtStudyCard", which
			// RegisterApi sends as verify_type or regType.
			int type = PreferenceUtil.readInt(context, businessKey);
			if (type == 1) {
				businessType = "eleCard";
			} else if (type == 2) {
				businessType = "rrt";
			} else if (type == 3) {
				businessType = "pat";
			} else if (type == 4) {
				businessType = "yjtStudyCard";
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		return businessType;
	}
}
