/*
 * Turns a homework message body (a JSON object string) into an HWContent marked as received and
 * unread: text from "content", an attachment list from the "url" array and a notice object from
 * "activity". Only a body that is not valid JSON makes it throw DataParseError; a bad "url" or
 * "activity" part is printed and left out, and the rest is still returned.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.NoticeContent;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;

import org.json.JSONObject;

public class HWMessageContentParser implements Parser{


	@Override
	public Object parse(String content) throws DataParseError {
	
		return parseHWContent(content);
	}
	public HWContent parseHWContent(String content) throws DataParseError {
		try {
			JSONObject jjo = new JSONObject(content);
			HWContent hwc = new HWContent();
			hwc.is_read=0;
			hwc.is_come=1;
			if (jjo.has("content")) {
				hwc.text = jjo.getString("content");
			}
			if (jjo.has("url")) {
				try {
					JsonParser jp = new JsonParser();
					// The org.json object is written back to text and read again with Gson's
					// parser, because the lists and objects are mapped by Gson; each branch does
					// this on its own.
					JsonObject rootjo = jp.parse(jjo.toString()).getAsJsonObject();
					ArrayList<AttachDescription> url = new ArrayList<AttachDescription>();
					JsonElement json = rootjo.get("url");
					// If "url" is not an array this throws, the catch below prints it, and the
					// content keeps no attachment list.
					json = json.getAsJsonArray();
					Gson gson = new Gson();
					url = gson.fromJson(json.getAsJsonArray(),
							new AttachListTypeToken(this).getType());
					hwc.setAttach_list(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (jjo.has("activity")) {
				try {
					JsonParser jp = new JsonParser();
					JsonObject rootjo = jp.parse(jjo.toString())
							.getAsJsonObject();
					NoticeContent activityobj = new NoticeContent();
					JsonElement json = rootjo.get("activity");
					// The raw activity JSON is stored before mapping, so it is kept even when the
					// Gson conversion below fails.
					hwc.activity_json = json.toString();
					Gson gson = new Gson();
					activityobj = gson.fromJson(json.getAsJsonObject(),
							new NoticeContentTypeToken(this).getType());
					hwc.setActivityObj(activityobj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return hwc;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataParseError(e);
		}
	}

}
