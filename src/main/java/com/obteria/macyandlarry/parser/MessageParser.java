/*
 * Maps one JSON message object to a Message marked as incoming. Most keys are optional and read
 * with optString, but message_id and message_type are read with getString, so a message missing
 * either fails with DataParseError. Whether group_id is present decides between group and
 * one-to-one routing values.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;

import org.json.JSONObject;

public class MessageParser  {

    public Message parseMessage(JSONObject json) throws DataParseError {
        try {
            Message msg = new Message();

            msg.sender_id = json.optString("sender_id");
            msg.sender_type = StringUtil2.toInt(json.optString("sender_type"));
            msg.receiver_id = json.optString("receiver_id");
            msg.sender_type = StringUtil2.toInt(json.optString("sender_type"));
            msg.message_id = json.getString("message_id");
            msg.message_type = StringUtil2.toInt(json.getString("message_type"));
            msg.audio_path = json.optString("audio");
            msg.created_at = json.optString("created_at");
            // With group_id present, receiver_type is 2 and message_source is "2"; without it they
            // are 1 and "1".
            if (json.has("group_id")) {
                msg.group_id = json.optString("group_id");
                msg.receiver_type = 2;
                msg.message_source = "2";
            } else {
                msg.receiver_type = 1;
                msg.message_source = "1";
            }
            if (json.has("text"))
                msg.content = json.optString("text");
            if (json.has("recivers")) {
                msg.receivers = json.optString("recivers");
            }

            if (json.has("subject")) {
                msg.subject = StringUtil2.toInt(json.optString("subject"));
            }
            // message_content is checked after text, so when both keys exist, content ends up
            // holding message_content.
            if (json.has("message_content"))
                msg.content = json.optString("message_content");
            if (json.has("picture")) {
                // picture is read with getJSONObject, so a value that is not an object throws and
                // fails the whole message.
                JSONObject pieture = json.getJSONObject("picture");
                msg.thumb_image_url = pieture.optString("thumb_image_url");
                msg.source_image_url = pieture.optString("source_image_url");
            }
            // Every parsed message is marked incoming, with is_come 1 and send_state
            // BoxedCodes.ONE.
            msg.is_come = 1;
            msg.send_state = BoxedCodes.ONE;
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }



}
