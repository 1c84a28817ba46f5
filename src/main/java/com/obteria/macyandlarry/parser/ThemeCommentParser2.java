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

import java.util.List;

import org.json.JSONObject;

/**
 * Parses one comment or reply (homework/comment answer, or an hw_msgs entry of type 2/3).
 * Its "content" is a JSON string with text and optional attachments ("url").
 */
public class ThemeCommentParser2 implements Parser {

    public ThemeComment parseThemeComment(String result) throws DataParseError {
        try {
            JSONObject json = new JSONObject(result);
            ThemeComment msg = new ThemeComment();
            msg.comment_id = json.optString("id");
            msg.theme_id = json.optString("message_id");
            msg.user_id = json.optString("user_id");
            msg.true_name = json.optString("true_name");
            msg.relation_id = json.optString("relation_id");
            msg.relation_user_id = json.optString("relation_user_id");
            msg.create_at = json.optString("create_at");
            String text = json.optString("content");
            msg.content = text;
            if (!TextUtils.isEmpty(text)) {
                //解析content里的文字和附件
                try {
                    JsonElement element = new JsonParser().parse(text);
                    if (element.isJsonObject()) {
                        JsonObject textJson = element.getAsJsonObject();
                        msg.content = textJson.has("content") && !textJson.get("content").isJsonNull()
                                ? textJson.get("content").getAsString() : "";
                        if (textJson.has("url") && textJson.get("url").isJsonArray()) {
                            JsonArray array = textJson.get("url").getAsJsonArray();
                            TypeToken<List<AttachDescription>> token = new ThemeCommentAttachToken();
                            List<AttachDescription> attachList = new Gson().fromJson(array, token.getType());
                            msg.setAttach_list(attachList);
                        }
                    }
                } catch (Exception e) {
                    // plain text content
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
