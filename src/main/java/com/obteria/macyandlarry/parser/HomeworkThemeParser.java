/*
 * Turns one homework submission reply into a MessageTheme marked is_come 0 and message_type 9.
 * Top-level fields are copied under their own or renamed keys (parent_id to sender_id, red_flower
 * to is_red_flower, is_appraised to is_excellent, recivers to receivers), the numeric ones through
 * StringUtil2.toInt. "content" holds a second JSON object as a string, whose "content" gives the
 * text and whose "url" array gives the attachments. A reply without "id" yields null; text that is
 * not JSON throws DataParseError.
 */
package com.obteria.macyandlarry.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeworkThemeParser implements Parser {


    @Override
    public Object parse(String in) throws DataParseError {
        return parseMessageTheme(in);
    }
    public MessageTheme parseMessageTheme(String source) throws DataParseError {
        try {
            JSONObject jsonObject = new JSONObject(source);

            MessageTheme messageTheme = null;

            // id is the only required key: without it no theme is built and parse returns null
            // instead of failing, so callers must check for null.
            if(jsonObject.has("id")){
                messageTheme = new MessageTheme();
                messageTheme.is_come = 0;
                messageTheme.id = jsonObject.getString("id");
            }
            if (messageTheme == null) {
                return null;
            }

            if(jsonObject.has("is_marking")){
                messageTheme.is_marking = StringUtil2.toInt(jsonObject.getString("is_marking"));
            }

            if(jsonObject.has("cost_time")){
                messageTheme.cost_time = StringUtil2.toInt(jsonObject.getString("cost_time"));
            }

            if(jsonObject.has("red_flower")){
                messageTheme.is_red_flower = StringUtil2.toInt(jsonObject.getString("red_flower"));
            }

            if (jsonObject.has("created_at")) {
                messageTheme.create_at = jsonObject.getString("created_at");
            }

            if (jsonObject.has("message_id")) {
                messageTheme.message_id = jsonObject.getString("message_id");
            }

            if (jsonObject.has("parent_id")) {
                messageTheme.sender_id = jsonObject.getString("parent_id");
            }

            if (jsonObject.has("is_appraised")) {
                messageTheme.is_excellent = StringUtil2.toInt(jsonObject.getString("is_appraised"));
            }
            if (jsonObject.has("recivers")) {
                messageTheme.receivers = jsonObject.getString("recivers");

            }

            // Set on every theme, after the optional fields, whatever the reply holds.
            messageTheme.message_type =  9;

            if(jsonObject.has("content")){
                String content = jsonObject.getString("content");
                // An empty content string skips the nested parse, leaving text and attachments
                // unset.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JsonParser parser = new JsonParser();
                        // The cast fails when the string is JSON but not an object; like any error
                        // in this block it is swallowed with no log, and fields set before it stay
                        // set.
                        JsonObject contentobj = (JsonObject) parser.parse(content);
                        messageTheme.text = contentobj.get("content").getAsString(); //报文内容
                         List<AttachDescription> attach_list = new ArrayList<AttachDescription>();//附件列表
                        JsonElement urlObj = contentobj.get("url");                              //附件Json对象描述
                        // The steps stop at the first error: with no "url" key, text is set but
                        // urlObj is null, so attach_json and the list stay unset; with a "url"
                        // that is not an array, attach_json holds it but the list stays unset.
                        messageTheme.attach_json = urlObj.toString();
                        JsonArray jsonArray = urlObj.getAsJsonArray();
                        Type type = new AttachListToken2().getType();
                        attach_list = new Gson().fromJson(jsonArray, type); //获取附件列表
                        messageTheme.setAttach_list((ArrayList<AttachDescription>) attach_list);
                    } catch (Exception e) {
                    }

                }

            }
            return messageTheme;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

}
