/*
 * Builds a User from the "profile" object of a JSON response, copying each known key into its
 * setter; parse() forwards to parseUser. The whole response text is logged before parsing, and any
 * exception is printed and rethrown as DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.User;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.LogUtil;

import org.json.JSONObject;

public class UserParser implements Parser {

    public User parseUser(String str) throws DataParseError {
        User user = null;
        try {
            JSONObject jsonObj = new JSONObject(str);
            LogUtil.i("user data: "+str);
            // Without "profile" the result is null; with it, a User is returned even if none of
            // the keys below are present.
            if(jsonObj.has("profile")){
                user = new User();
                // The cast throws ClassCastException, turned into DataParseError, when "profile"
                // is not a JSON object.
                JSONObject obj = (JSONObject) jsonObj.get("profile");
                // Each key is copied only when present, so absent keys leave those fields as the
                // new User has them; several keys map to differently named fields, e.g. "id" to
                // userId, "name" to registerName, "sex" to gender, "user_type" to type and
                // "verify_when_follow" to verifyState.
                if(obj.has("id")){
                    user.setUserId(obj.getString("id"));
                }

                if(obj.has("school_id")){
                    user.setSchool_id(obj.getString("school_id"));
                }

                if(obj.has("relation_account")){
                    user.setRelation_account(obj.getString("relation_account"));
                }
                if(obj.has("user_type")){
                    user.setType(obj.getString("user_type"));
                }
                if(obj.has("name")){
                    user.setRegisterName(obj.getString("name"));
                }
                if(obj.has("real_name")){
                    user.setRealName(obj.getString("real_name"));
                }

                if(obj.has("nick_name")){
                    user.setNickName(obj.getString("nick_name"));
                }
                if(obj.has("sex")){
                    user.setGender(obj.getString("sex"));
                }
                if(obj.has("header_image_url")){
                    user.setHeader_image_url(obj.getString("header_image_url"));
                }
                if(obj.has("mobile")){
                    user.setMobile(obj.getString("mobile"));
                }
                if(obj.has("sign")){
                    user.setSign(obj.getString("sign"));
                }
                if(obj.has("verify_when_follow")){
                    user.setVerifyState(obj.getString("verify_when_follow"));
                }
                if(obj.has("permission_level")){
                    user.setPermissionLevel(obj.getString("permission_level"));
                }
                if(obj.has("area_id")){
                    user.setArea_id(obj.getString("area_id"));
                }
                if(obj.has("subject")){
                    user.setSubject(obj.getString("subject"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return user;
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseUser(json);
    }
}
