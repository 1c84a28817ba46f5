/*
 * Subclassing TypeToken captures the generic type List<SSOClassInfo>, which GsonUtil needs to
 * parse the classInfo JSON extra.
 */
package com.obteria.macyandlarry.activity.messages;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.SSOClassInfo;

import java.util.List;

class ClassListTypeToken extends TypeToken<List<SSOClassInfo>> {
	final SendTopicActivity activity;
	ClassListTypeToken(SendTopicActivity activity) {
		this.activity = activity;
	}
}
