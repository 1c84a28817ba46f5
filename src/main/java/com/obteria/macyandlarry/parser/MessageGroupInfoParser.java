/*
 * Parses a sync response into a MessageGroupInfo holding three sync timestamps and up to three
 * message lists: point-to-point, group and public. Each list entry is handed to MessageParser as a
 * JSONObject. A failure in any single message aborts the whole parse and is rethrown as
 * DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageGroupInfo;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageGroupInfoParser implements Parser {

    public MessageGroupInfo parseMessageGroupInfo(String result) throws DataParseError {
        try {
            JSONObject object = new JSONObject(result);
            MessageGroupInfo info = new MessageGroupInfo();

            // optString yields an empty string for an absent key, so after parsing these three
            // timestamp fields are never null.
            info.p2p_message_sync_at = object.optString("p2p_message_sync_at");
            info.group_message_sync_at = object.optString("group_message_sync_at");
            info.public_message_sync_at = object.optString("public_message_sync_at");
            // A list is created only when its key is present. A missing key leaves the field at
            // its default, while an empty array gives an empty list.
            if (object.has("p2p_messages")) {
                info.p2p_messages = new ArrayList<Message>();
                JSONArray jsonArray = object.getJSONArray("p2p_messages");
                MessageParser parser = new MessageParser();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws if an entry is not an object. A DataParseError from
                    // MessageParser is caught below and wrapped a second time.
                    info.p2p_messages.add(parser.parseMessage(jsonArray.getJSONObject(i)));

                }
            }

            if (object.has("group_messages")) {
                info.group_messages = new ArrayList<Message>();
                JSONArray jsonArray = object.getJSONArray("group_messages");
                MessageParser parser = new MessageParser();
                for (int i = 0; i < jsonArray.length(); i++) {
                    info.group_messages.add(parser.parseMessage(jsonArray.getJSONObject(i)));

                }
            }

            if (object.has("public_messages")) {
                info.public_messages = new ArrayList<Message>();
                JSONArray jsonArray = object.getJSONArray("public_messages");
                MessageParser parser = new MessageParser();
                for (int i = 0; i < jsonArray.length(); i++) {
                    info.public_messages.add(parser.parseMessage(jsonArray.getJSONObject(i)));
                }
            }

            return info;
        } catch (Exception e) {
            e.printStackTrace();
            throw  new DataParseError(e);
        }
    }

    @Override
    public Object parse(String result) throws DataParseError {
        return parseMessageGroupInfo(result);
    }
}
