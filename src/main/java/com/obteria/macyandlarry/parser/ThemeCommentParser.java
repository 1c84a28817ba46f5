/*
 * Parses one comment object into a ThemeComment. id, message_id, create_at and user_id are read
 * when id exists. content holds a nested JSON document with the comment text and an optional url
 * attachment array. Errors in the outer fields become DataParseError, while errors in the nested
 * content are ignored.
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
import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ThemeCommentParser implements Parser {

    public ThemeComment parseThemeComment(String result) throws DataParseError {
        try {
            JSONObject json = new JSONObject(result);
            ThemeComment msg = null;
            // Once id is present, message_id, create_at and user_id are read with getString, so a
            // missing one fails the parse.
            if (json.has("id")) {
                msg = new ThemeComment();
                msg.comment_id = json.getString("id");
                msg.theme_id = json.getString("message_id");
                msg.create_at = json.getString("create_at");
                msg.user_id = json.getString("user_id");
            }
            if (json.has("content")) {
                //解析text里的内容;
                String text = json.getString("content");
                if (!TextUtils.isEmpty(text)) {
                    // A content string that is not a JSON object with a content member is skipped
                    // without error.
                    try {
                        JsonElement element = new JsonParser().parse(text);
                        JsonObject textJson = (JsonObject) element;
                        msg.content = textJson.get("content").getAsString();

                        // url is optional here; without it, attach_json and the attachment list
                        // stay untouched.
                        if (textJson.has("url")) {
                            ArrayList<AttachDescription> attach_list = new ArrayList<AttachDescription>();
                            JsonElement attach_jele = textJson.get("url");
                            msg.attach_json = attach_jele.toString();
                            JsonArray array = attach_jele.getAsJsonArray();
                            TypeToken<List<AttachDescription>> token = new ThemeCommentAttachToken();
                            attach_list = new Gson().fromJson(array, token.getType());
                            msg.setAttach_list(attach_list);
                        }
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
        return parseThemeComment(result);
    }
}
