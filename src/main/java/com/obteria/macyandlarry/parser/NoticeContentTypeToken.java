/*
 * Gson type token for NoticeContent that also holds the HWMessageContentParser given to its
 * constructor.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.NoticeContent;

class NoticeContentTypeToken extends TypeToken<NoticeContent> {
	NoticeContentTypeToken(HWMessageContentParser hwContentParser) {
		super();
		parser=hwContentParser;
	}

	final HWMessageContentParser parser;
}
