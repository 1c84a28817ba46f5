/*
 * Reads a single message detail from a JSON object into a Message, setting each field only when
 * its key is present and converting numeric fields with StringUtil2.toInt; parse just delegates to
 * parseMessageDetail.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

/**
 * Reads the same fields as SentMessageParser plus sender_type, picture and audio. Here group_id
 * leaves receiver_type as read.
 */
public class  MessageDetailParser implements Parser {


    @Override
    public Object parse(String in) throws DataParseError {
            return parseMessageDetail(in);
    }
    public Message parseMessageDetail(String source) throws DataParseError{

        try {
            JSONObject jsonObject = new JSONObject(source);

            Message item = null;

            // The Message is created only here, so sender_id must be present for any later field
            // to be stored; with no sender_id and no other known key the method returns null.
            if(jsonObject.has("sender_id")){
                item= new Message();
                // A detail starts with is_read and is_come both at 0, unlike NoticeThemeParser,
                // which sets is_read to 1.
                item.is_read = 0;
                item.is_come = 0;
                item.sender_id = jsonObject.getString("sender_id");;
            }

            if(jsonObject.has("sender_type")){
                item.receiver_type = StringUtil2.toInt(jsonObject.getString("sender_type"));
            }

            if(jsonObject.has("receiver_id")){
                item.receiver_id = jsonObject.getString("receiver_id");
            }

            if(jsonObject.has("receiver_type")){
                item.receiver_type = StringUtil2.toInt(jsonObject.getString("receiver_type"));
            }

            if(jsonObject.has("group_id")){
                item.group_id =  jsonObject.getString("group_id");
            }

            if(jsonObject.has("message_id")){
                item.message_id = jsonObject.getString("message_id");
            }

            if (jsonObject.has("message_type")){
                item.message_type = StringUtil2.toInt(jsonObject.getString("message_type"));
            }

            if(jsonObject.has("text")){
                item.content = jsonObject.getString("text");
            }

            // Within picture, large_image_url fills thumb_image_url and source_image_url fills its
            // namesake, and either may be missing; picture itself must be a JSON object or
            // getJSONObject throws.
            if(jsonObject.has("picture")){
                JSONObject imageObject = jsonObject.getJSONObject("picture");
                if(imageObject.has("large_image_url")) {
                    item.thumb_image_url = imageObject.getString("large_image_url");
                }
                if(imageObject.has("source_image_url")) {
                    item.source_image_url = imageObject.getString("source_image_url");
                }
            }

            // The audio value is stored as given in audio_path.
            if(jsonObject.has("audio")){
                item.audio_path = jsonObject.getString("audio");
            }

            if(jsonObject.has("created_at")){
                item.created_at = jsonObject.getString("created_at");
            }

            return item;

        } catch (Exception e) {
            // Malformed JSON or a wrongly typed value is printed and wrapped in DataParseError.
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }
}
