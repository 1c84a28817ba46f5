/*
 * Parses a like record from JSON into a ThemeLike with Gson's JsonParser. parse() simply delegates
 * to parseThemeLike, and any failure is printed and rethrown as DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

/**
 * 赞Json解析
 */
public class ThemeLikeParser implements Parser {


	public ThemeLike parseThemeLike(String content) throws DataParseError {
		ThemeLike theme = null;
		try {
			JsonParser jp = new JsonParser();
			JsonObject jo = jp.parse(content).getAsJsonObject();
			if (jo.has("parise_id")) {
				theme = new ThemeLike();
				theme.digid = jo.get("parise_id").getAsString();
			}
			// create_at, message_id and user_id are required: get() returns null for an absent
			// key, and getAsString on it throws, which becomes DataParseError.
			theme.create_at = jo.get("create_at").getAsString();
			theme.theme_id = jo.get("message_id").getAsString();
			theme.user_id = jo.get("user_id").getAsString();

		} catch (Exception e) {
			e.printStackTrace();
			throw new DataParseError(e);
		}
		return theme;
	}

	@Override
	public Object parse(String content) throws DataParseError {
		return parseThemeLike(content);
	}

}
