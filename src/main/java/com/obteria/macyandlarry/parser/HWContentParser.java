/*
 * Builds an HWContent from one JSON message, copying only the keys that are present and decoding
 * the nested text field as a second JSON document. An object is created when parent_id or one of
 * the keys in the hasAnyKey list exists. That list matches the keys read below, so later field
 * writes always have an object, and input with none of those keys yields null. Numeric fields go
 * through StringUtil2.toInt. Failures in the outer parse become DataParseError, while failures
 * inside text decoding are swallowed.
 */
package com.obteria.macyandlarry.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

public class HWContentParser implements Parser {

    public HWContent parseHWContent(String result) throws DataParseError {
        try {
            JSONObject json = new JSONObject(result);

            HWContent msg = null;

            // The object is created when parent_id or any of the other keys is present. With no
            // parent_id and none of the other keys, null is returned.
            if (json.has("parent_id")) {
                msg = new HWContent();
                // A new message starts unread and not received, with is_read and is_come both 0;
                // when present, parent_id fills sender_id.
                msg.is_read = 0;
                msg.is_come = 0;
                msg.sender_id = json.getString("parent_id");
            } else if (hasAnyKey(json, "sender_type", "receiver_id", "receiver_type", "group_id",
                    "message_id", "message_type", "subject", "recivers", "text", "created_at")) {
                msg = new HWContent();
                msg.is_read = 0;
                msg.is_come = 0;
            }

            if (json.has("sender_type")) {
                msg.receiver_type = StringUtil2.toInt(json.getString("sender_type"));

            }

            if (json.has("receiver_id")) {
                msg.receiver_id = json.getString("receiver_id");
            }
            if (json.has("receiver_type")) {
                msg.receiver_type = StringUtil2.toInt(json.getString("receiver_type"));
            }
            if (json.has("group_id")) {
                msg.group_id = json.getString("group_id");
            }
            if (json.has("message_id")) {
                msg.message_id = json.getString("message_id");
            }

            if (json.has("message_type")) {
                msg.message_type = StringUtil2.toInt(json.getString("message_type"));
            }

            if (json.has("subject")) {
                msg.subject = StringUtil2.toInt(json.getString("subject"));
            }
            if (json.has("recivers")) {
                msg.receivers = json.getString("recivers");
            }
            if (json.has("text")) {
                //解析text里的内容;
                String text = json.getString("text");
                if (!TextUtils.isEmpty(text)) {
                    // Any failure in this block is ignored: text that is not an object, a missing
                    // content member or a missing url array. If content was read before the
                    // failure, the text is kept but no attachments are set.
                    try {
                        JsonElement element = new JsonParser().parse(text);
                        JsonObject textJson = (JsonObject) element;
                        msg.text = textJson.get("content").getAsString();

                        ArrayList<AttachDescription> attach_list = new ArrayList<AttachDescription>();
                        JsonArray array = textJson.get("url").getAsJsonArray();
                        // The HWContentAttachToken subclass carries List<AttachDescription>, so
                        // Gson builds AttachDescription elements from the array.
                        TypeToken<List<AttachDescription>> token = new HWContentAttachToken();
                        attach_list = new Gson().fromJson(array, token.getType());
                        msg.setAttach_list(attach_list);
                    } catch (Exception e) {
                    }
                }
            }

            if (json.has("created_at")) {
                msg.create_at = json.getString("created_at");
            }


            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    /**
     * Returns true at the first key that json contains; when no keys are given it returns false.
     */
    private static boolean hasAnyKey(JSONObject json, String... keys) {
        for (String key : keys) {
            if (json.has(key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object parse(String result) throws DataParseError {
        return parseHWContent(result);
    }
}
