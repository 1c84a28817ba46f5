/*
 * Reads the hw_msgs field of a response and deserializes it into a list of LeaveStatus through
 * GsonUtil. LeaveStatusListToken keeps the element type, and the result is null when hw_msgs is
 * absent.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.LeaveStatus;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveStatusListParser implements Parser{

    public List<LeaveStatus> parseLeaveStatusList(String result) throws DataParseError {
        try {
            List<LeaveStatus> list = null;
            JSONObject json = new JSONObject(result);
            if (json.has("hw_msgs")) {
                TypeToken<List<LeaveStatus>> token = new LeaveStatusListToken();
                // getString hands the array to GsonUtil as JSON text, which GsonUtil then decodes.
                list= GsonUtil.fromJson(json.getString("hw_msgs"), token);
            }

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new DataParseError(e);

        }
    }

    @Override
    public Object parse(String result) throws DataParseError {
        return parseLeaveStatusList(result);
    }
}
