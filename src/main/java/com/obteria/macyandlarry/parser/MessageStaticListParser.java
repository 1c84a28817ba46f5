/*
 * Builds a list of MessageStaticBean from the "statistical_info" array of a JSON response, copying
 * each optional key through the bean's setters; parse delegates to parseMessageStaticList.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.MessageStaticBean;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageStaticListParser implements Parser {


    @Override
    public Object parse(String in) throws DataParseError {
        return parseMessageStaticList(in);
    }
    public List<MessageStaticBean> parseMessageStaticList(String source) throws DataParseError{
        try {
            JSONObject jsonObject = new JSONObject(source);

            List<MessageStaticBean> messageStaticBeans = null;

            // The list is allocated only when the key exists, but the array below is read
            // unconditionally: with the key missing, getJSONArray throws JSONException and the
            // caller gets DataParseError, so null is never returned.
            if(jsonObject.has("statistical_info")) {

                messageStaticBeans = new ArrayList<>();
            }

            JSONArray array = jsonObject.getJSONArray("statistical_info");
            for (int i = 0; i <array.length() ; i++) {
                JSONObject object = array.getJSONObject(i);
                MessageStaticBean messageStaticBean = new MessageStaticBean();
                if(object.has("receiver_id")){
                    messageStaticBean.setReceiver_id(object.getString("receiver_id"));
                }

                if(object.has("message_id")){
                    messageStaticBean.setMessage_id(object.getString("message_id"));
                }
                if(object.has("message_source")){
                    messageStaticBean.setMessage_source(object.getString("message_source"));
                }
                if(object.has("create_at")){
                    messageStaticBean.setCreate_at(object.getString("create_at"));
                }
                if(object.has("is_read")){
                    // is_read and is_sign go through getBoolean, which accepts a JSON boolean or
                    // the strings "true" and "false"; any other value throws.
                    messageStaticBean.setIs_read(object.getBoolean("is_read"));
                }
                if(object.has("is_sign")){
                    // The JSON key is_sign maps to setIs_signed.
                    messageStaticBean.setIs_signed(object.getBoolean("is_sign"));
                }
                messageStaticBeans.add(messageStaticBean);


            }
            return messageStaticBeans;

        } catch (JSONException e) {
            // Only JSONException is caught here, and unlike the sibling parsers nothing is printed
            // before wrapping.
            throw new DataParseError(e);
        }
    }
}
