/*
 * Turns a notice JSON object into a MessageTheme: plain fields come from org.json, while the
 * "text" value is itself a JSON document parsed with Gson into the notice body, its attachment
 * list and an optional activity. Each top-level field is set only when present, and numeric
 * strings go through StringUtil2.toInt.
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

public class NoticeThemeParser implements Parser {

    @Override
    public Object parse(String in) throws DataParseError {
        return parseNoticeTheme(in);
    }
    public MessageTheme parseNoticeTheme(String source) throws DataParseError{
        try {
            JSONObject jsonObject = new JSONObject(source);

            MessageTheme messageTheme = null;

            // The theme exists only when sender_id is present; it starts with is_read 1 and
            // is_come 0.
            if(jsonObject.has("sender_id")){
                messageTheme = new MessageTheme();
                messageTheme.is_read = 1;
                messageTheme.is_come = 0;
                messageTheme.sender_id = jsonObject.getString("sender_id");
            }
            if(jsonObject.has("receiver_id")){
                messageTheme.receiver_id = jsonObject.getString("receiver_id");
            }
            if(jsonObject.has("message_id")){
                // message_id is stored as id.
                messageTheme.id = jsonObject.getString("message_id");
            }

            if (jsonObject.has("message_type")){
                messageTheme.message_type = StringUtil2.toInt(jsonObject.getString("message_type"));
            }

            // The key is spelled "recivers" in the response and is kept as one raw string.
            if (jsonObject.has("recivers")){
                messageTheme.receivers = jsonObject.getString("recivers");
            }

            if(jsonObject.has("text")){
                String  content = jsonObject.getString("text");
                // Empty or missing text leaves text, attachments and activity unset.
                if(!TextUtils.isEmpty(content)) {
                    // Failures inside the nested text are swallowed without logging: fields set
                    // before the failure stay, and parsing continues with created_at.
                    try {
                        JsonParser parser = new JsonParser();
                        JsonObject contentobj = (JsonObject) parser.parse(content);
                        // "content" must exist in the nested document; otherwise get returns null,
                        // getAsString fails and the inner catch skips url and activity as well.
                        messageTheme.text = contentobj.get("content").getAsString(); //报文内容

                        if (contentobj.has("url")) {
                            List<AttachDescription> attach_list = new ArrayList<AttachDescription>();//附件列表
                            JsonElement urlObj = contentobj.get("url");                              //附件Json对象描述
                            // The raw JSON of url is kept in attach_json next to the parsed list;
                            // url must be a JSON array of attachment descriptions.
                            messageTheme.attach_json = urlObj.toString();
                            JsonArray jsonArray = urlObj.getAsJsonArray();
                            Type type = new NoticeAttachListToken().getType();
                            // For a List type Gson builds an ArrayList, which is what lets the
                            // cast on the next line hold.
                            attach_list = new Gson().fromJson(jsonArray, type); //获取附件列表
                            messageTheme.setAttach_list((ArrayList<AttachDescription>) attach_list);
                        }
                        if (contentobj.has("activity")) {
                            com.obteria.macyandlarry.entity.NoticeContent noticeContent = new com.obteria.macyandlarry.entity.NoticeContent();
                            JsonElement url1Obj = contentobj.get("activity");
                            messageTheme.activity_json = url1Obj.toString();
                            // activity must be a JSON object; its raw text goes to activity_json
                            // and its mapped NoticeContent to the theme.
                            noticeContent = new Gson().fromJson(url1Obj.getAsJsonObject(), com.obteria.macyandlarry.entity.NoticeContent.class);
                            messageTheme.setNoticeContent(noticeContent);
                        }
                    }catch (Exception e){
                    }
                }
            }



            if(jsonObject.has("created_at")){
                // created_at is stored as create_at.
                messageTheme.create_at = jsonObject.getString("created_at");
            }
            return messageTheme;
        } catch (Exception e) {
            // Errors outside the nested block, such as malformed outer JSON, are printed and
            // wrapped in DataParseError.
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }
}
