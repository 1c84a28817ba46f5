/*
 * Reads the selected School, GradeInfo and ClassInfo from preferences under three fixed keys,
 * through a shared instance. Each getter prints and swallows any failure, including a
 * ClassCastException when the stored object has a different type, and then returns null.
 */
package com.valrivel.register.storage;

import android.content.Context;

import com.obteria.macyandlarry.util.PreferenceUtil;
import com.valrivel.register.entity.GradeInfo;
import com.valrivel.register.entity.GradeInfo.ClassInfo;
import com.valrivel.register.entity.School;

public class SchoolStore {

	private static SchoolStore instance = new SchoolStore();

	public static SchoolStore getInstance() {
		return instance;
	}

	public School getSchool(Context context) {
		School entity = null;
		try {
			// The key reads "regist_shool"; any code that writes the school must use exactly this
			// string.
			entity = (School)PreferenceUtil.readObject(context, "regist_shool");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public GradeInfo getGrade(Context context) {
		GradeInfo entity = null;
		try {
			entity = (GradeInfo)PreferenceUtil.readObject(context, "regist_grade");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return entity;
	}

	public ClassInfo getClassInfo(Context context) {
		ClassInfo entity = null;
		try {
			entity = (ClassInfo)PreferenceUtil.readObject(context, "regist_class");
		} catch(Exception e) {
			e.printStackTrace();
		}
		return entity;
	}
}
