/*
 * Converts one JSON message into a MessageTheme with message_type fixed at 8, copying id, sender,
 * receiver, timestamp and receivers when present. The text field holds a nested JSON document. Its
 * content becomes msg.text, and its url array is kept twice: as raw JSON in attach_json and as an
 * AttachDescription list. Outer parse failures become DataParseError, while failures inside the
 * nested text are ignored.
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
import com.obteria.macyandlarry.entity.MessageTheme;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageThemeParser implements Parser {

    public MessageTheme parseMessageTheme(String result) throws DataParseError {
        try {
            JSONObject json = new JSONObject(result);
            MessageTheme msg = null;

            // message_id creates the object; it is stored as id, and is_come starts at 0.
            if (json.has("message_id")) {
                msg = new MessageTheme();
                msg.is_come = 0;
                msg.id = json.getString("message_id");
            }

            if (json.has("sender_id")) {
                msg.sender_id = json.getString("sender_id");
            }

            if (json.has("receiver_id")) {
                msg.receiver_id = json.getString("receiver_id");
            }
            if (json.has("created_at")) {
                msg.create_at = json.getString("created_at");
            }

            if (json.has("recivers")) {
                msg.receivers = json.getString("recivers");
            }
            // Every parsed theme gets message_type 8, whatever the input says.
            msg.message_type = 8;
            if (json.has("text")) {
                //解析text里的内容;
                String text = json.getString("text");
                if (!TextUtils.isEmpty(text)) {
                    // Errors in this block are swallowed. A missing content or url leaves the
                    // fields that were not yet reached unset, and the theme is still returned.
                    try {
                        JsonElement element = new JsonParser().parse(text);
                        JsonObject textJson = (JsonObject) element;
                        msg.text = textJson.get("content").getAsString();

                        ArrayList<AttachDescription> attach_list = new ArrayList<AttachDescription>();
                        JsonElement attach_jele = textJson.get("url");
                        // The raw url JSON is saved before conversion, so attach_json is set even
                        // when getAsJsonArray or the Gson conversion below fails.
                        msg.attach_json = attach_jele.toString();

                        JsonArray array = attach_jele.getAsJsonArray();
                        TypeToken<List<AttachDescription>> token = new MessageThemeAttachToken();
                        attach_list = new Gson().fromJson(array, token.getType());
                        msg.setAttach_list(attach_list);
                    } catch (Exception e) {
                    }

                }
            }

            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }


    @Override
    public Object parse(String result) throws DataParseError {
        return parseMessageTheme(result);
    }

}
