/*
 * Turns a message JSON string into an HWContent. parse() only delegates to parseMessageContent,
 * which reads the flat top-level keys with org.json, converting numeric ones from strings through
 * StringUtil2.toInt. It then decodes the nested JSON stored as a string under "text" with Gson
 * into the body text and attachment list. Errors anywhere in the outer parse become
 * DataParseError, while errors inside the nested text are dropped.
 */
package com.obteria.macyandlarry.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageContentParser implements Parser {

	@Override
	public Object parse(String content) throws DataParseError {
		return parseMessageContent(content);
	}

	public HWContent parseMessageContent(String content) throws DataParseError {
		try {
			JSONObject jjo = new JSONObject(content);
			HWContent hwc = null;
			// The HWContent is created only in this branch, and every later branch writes into it;
			// both flags start at zero for each parsed message.
			if (jjo.has("sender_id")) {
				hwc = new HWContent();
				hwc.is_read = 0;
				hwc.is_come = 0;
				hwc.sender_id = jjo.getString("sender_id");
			}
			if (jjo.has("sender_type")) {
				hwc.receiver_type = StringUtil2.toInt(jjo
						.getString("sender_type"));
			}
			if (jjo.has("receiver_id")) {
				hwc.receiver_id = jjo.getString("receiver_id");
			}
			if (jjo.has("receiver_type")) {
				hwc.receiver_type = StringUtil2.toInt(jjo
						.getString("receiver_type"));
			}
			if (jjo.has("group_id")) {
				hwc.group_id = jjo.getString("group_id");
			}
			if (jjo.has("message_id")) {
				hwc.message_id = jjo.getString("message_id");
			}
			if (jjo.has("message_type")) {
				hwc.message_type = StringUtil2.toInt(jjo
						.getString("message_type"));
			}
			if (jjo.has("subject")) {
				hwc.subject = StringUtil2
						.toInt(jjo.getString("subject"));
			}
			if (jjo.has("recivers")) {
				hwc.receivers = jjo.getString("recivers");
			}
			if (jjo.has("text")) {
				String rawcontent = jjo.getString("text");
				if (!TextUtils.isEmpty(rawcontent)) {
					// A malformed or incomplete text payload must not fail the whole message: if
					// "content" parses but "url" is missing or not an array, text stays set and
					// the attachment list is left untouched.
					try {
						JsonParser jp = new JsonParser();
						JsonObject rootjo = jp.parse(rawcontent)
								.getAsJsonObject();
						hwc.text = rootjo.get("content").getAsString();
						ArrayList<AttachDescription> url = new ArrayList<AttachDescription>();
						JsonArray json = rootjo.get("url")
								.getAsJsonArray();
						Gson gson = new Gson();
						// The anonymous TypeToken subclass keeps the generic
						// List<AttachDescription> type at runtime, which a plain class literal
						// would lose to erasure.
						url = gson.fromJson(json,
								new TypeToken<List<AttachDescription>>() {
								}.getType());
						hwc.setAttach_list(url);
					} catch (Exception e) {
					}
				}
			}
			if (jjo.has("created_at")) {
				hwc.create_at = jjo.getString("created_at");
			}

			return hwc;

		} catch (Exception e) {
			e.printStackTrace();
			throw new DataParseError(e);
		}
	}
}
