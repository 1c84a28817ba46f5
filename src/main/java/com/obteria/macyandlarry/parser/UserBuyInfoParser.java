/*
 * Maps a purchase-info JSON response to UserBuyInfo with GsonUtil, then overrides its utService
 * with the studentGrantApps entries joined by "|".
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.UserBuyInfo;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBuyInfoParser implements Parser {

    @Override
    public Object parse(String in) throws DataParseError {
        return parseUserBuyInfo(in);
    }
    public UserBuyInfo parseUserBuyInfo(String source) throws DataParseError {
        try {
            String grandAgency = "";
            JSONObject jsonObject = new JSONObject(source);
            if(jsonObject.has("studentGrantApps")){
                JSONArray grants = jsonObject.getJSONArray("studentGrantApps");
                // The separator goes after every entry but the last: ["a","b","c"] gives "a|b|c",
                // one entry gives "a", and an empty or absent array leaves "".
                for (int i = 0; i < grants.length(); i++) {
                    // 以"|"连接各项
                    if(i != grants.length() - 1){
                        grandAgency +=grants.get(i).toString()+"|";
                    } else {
                        grandAgency +=grants.get(i).toString();
                    }
                }
            }

            // The whole source is mapped again here, independently of the org.json pass above.
            UserBuyInfo userBuyInfo = GsonUtil.fromJson(source, UserBuyInfo.class);

            // A null mapping result is returned as null without setting utService.
            if (userBuyInfo == null) {
                return null;
            }
            userBuyInfo.setUtService(grandAgency);
            return userBuyInfo;
        }catch (JSONException e) {
            // Only JSONException is wrapped in DataParseError.
            e.printStackTrace();
            throw new DataParseError(e);
        }


    }
}
