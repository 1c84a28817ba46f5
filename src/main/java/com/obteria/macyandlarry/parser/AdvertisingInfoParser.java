/*
 * Turns a JSON response string into an AdvertisingInfo in one of two forms: a status-only result,
 * or a version number, timestamp, type and list of items. The top-level fields are read through
 * org.json. message_content is itself a JSON array stored as a string, so it is parsed a second
 * time. Any exception is printed and rethrown as DataParseError, and parse simply delegates so the
 * class can serve as a generic Parser.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.AdertisingItem;
import com.obteria.macyandlarry.entity.AdvertisingInfo;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdvertisingInfoParser implements Parser {

    public AdvertisingInfo parseAdvertisingInfo(String result) throws DataParseError {
        try {
            String utf8 = new String(result.getBytes("UTF-8"));
            JSONObject json = new JSONObject(utf8);
            AdvertisingInfo advertisingInfo = new AdvertisingInfo();
            // A status object short-circuits the parse: only its message and code are copied, and
            // the other top-level keys are ignored even when present.
            if (json.has("status")) {
                JSONObject status = json.getJSONObject("status");
                if (status.has("message"))
                    advertisingInfo.setStatusMessage(status.getString("message"));
                if (status.has("code"))
                    advertisingInfo.setStatusCode(status.getInt("code"));
                return advertisingInfo;
            }

            if (json.has("version_no"))
                advertisingInfo.setAdsNo(json.getString("version_no"));


            if (json.has("created_at"))
                advertisingInfo.setCreateAt(json.getString("created_at"));
            if (json.has("message_type"))
                advertisingInfo.setMessageType(json.getString("message_type"));
            if (json.has("message_content")) {
                String decodeContent = json.getString("message_content");
                LogUtil.i("decodeContent: " + decodeContent);
                // message_content holds array text rather than an array, so it is parsed again
                // here; text that is not a valid JSON array throws and becomes DataParseError.
                JSONArray array = new JSONArray(decodeContent);
                // With an empty array setMessageContent is never called, so the message content
                // keeps whatever default AdvertisingInfo gives it.
                if (array.length() > 0) {
                    List<AdertisingItem> list = new ArrayList<AdertisingItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        AdertisingItem item = new AdertisingItem();
                        // Each of the six item keys is read with getString, so an item missing any
                        // one of them fails the whole parse instead of being skipped.
                        item.setTitle(object.getString("title"));
                        item.setBatchId(object.getString("batchId"));
                        item.setContentUrl(object.getString("content_url"));
                        item.setItemId(object.getString("item_id"));
                        item.setItemType(object.getString("item_type"));
                        item.setImageUrl(object.getString("image_url"));
                        list.add(item);
                    }
                    advertisingInfo.setMessageContent(list);
                }
            }
            return advertisingInfo;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    @Override
    public Object parse(String result) throws DataParseError {
        return parseAdvertisingInfo(result);
    }
}
