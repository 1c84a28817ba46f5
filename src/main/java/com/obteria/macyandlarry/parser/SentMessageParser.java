/*
 * Turns the JSON of a sent message into a Message, reading each key only when it is present. The
 * Parser entry point parse delegates to parseMessage, and any failure, JSON or otherwise, is
 * printed and rethrown as DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

public class SentMessageParser implements Parser {


    @Override
    public Object parse(String in) throws DataParseError {
        return parseMessage(in);
    }
    public Message parseMessage(String source) throws DataParseError{

        try {
            JSONObject jsonObject = new JSONObject(source);

            Message item = null;

            // Only sender_id creates the item. JSON with none of these keys returns null, while
            // JSON lacking sender_id but holding a later key fails on the null item and ends as
            // DataParseError.
            if(jsonObject.has("sender_id")){
                item= new Message();
                item.is_read = 0;
                item.is_come = 0;
                item.sender_id = jsonObject.getString("sender_id");;
            }

            if(jsonObject.has("receiver_id")){
                item.receiver_id = jsonObject.getString("receiver_id");
            }

            if(jsonObject.has("receiver_type")){
                item.receiver_type = StringUtil2.toInt(jsonObject.getString("receiver_type"));
            }

            // This block comes after the receiver_type one, so a group_id always wins over any
            // receiver_type that was sent.
            if(jsonObject.has("group_id")){
               item.group_id =  jsonObject.getString("group_id");
                //如果有group_id,消息接收角色设置为群组
                item.receiver_type = 1;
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

            if(jsonObject.has("created_at")){
                item.created_at = jsonObject.getString("created_at");
            }
            return item;

        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }
}
