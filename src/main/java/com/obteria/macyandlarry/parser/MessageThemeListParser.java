/*
 * Collects MessageTheme objects from the "hw_msgs" array of a JSON response by passing each
 * entry's JSON text to HomeworkThemeParser; parse() forwards to parseMessageThemes.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageThemeListParser implements Parser {

	/**
	 * Returns null when "hw_msgs" is absent. Each entry is reparsed from its string form by
	 * HomeworkThemeParser, and entries it returns null for are skipped.
	 */
	public List<MessageTheme> parseMessageThemes(String jsonStr) throws DataParseError{
		try{
			JSONObject jsonObj = new JSONObject(jsonStr);
			List<MessageTheme> classItems = null;
			if(jsonObj.has("hw_msgs")){
				JSONArray jsonArray = jsonObj.getJSONArray("hw_msgs");
				classItems = new ArrayList<MessageTheme>();
				for(int i = 0; i < jsonArray.length(); i ++){
					JSONObject obj = jsonArray.getJSONObject(i);
					// A fresh HomeworkThemeParser is created for each entry rather than shared
					// across the loop.
					MessageTheme item = new HomeworkThemeParser().parseMessageTheme(obj.toString());
					if (item != null) {
						classItems.add(item);
					}
				}
			}
			return classItems;
		}catch (JSONException e){
			e.printStackTrace();
			throw new DataParseError(e);
		}
	}

	@Override
	public Object parse(String json) throws DataParseError {
		return parseMessageThemes(json);
	}

}
