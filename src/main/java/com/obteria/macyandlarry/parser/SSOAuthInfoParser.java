/*
 * Builds an SSOAuthInfo from a single sign-on JSON response: the "user" object supplies the class
 * list and head photo, and the top-level "ut" value supplies both the cookie and the ut token.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.SSOAuthInfo;
import com.obteria.macyandlarry.entity.SSOClassInfo;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSOAuthInfoParser implements Parser {


    @Override
    public Object parse(String in) throws DataParseError {
        return parseSSOAuthInfo(in);
    }
    public SSOAuthInfo parseSSOAuthInfo(String source) throws DataParseError{
        SSOAuthInfo authInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(source);
            // Without "user" no SSOAuthInfo is created here.
            if(jsonObject.has("user")){
                authInfo = new SSOAuthInfo();
                JSONObject object = jsonObject.getJSONObject("user");

                if(object.has("schoolClasses")){
                    authInfo.schoolClasses = new ArrayList<>();
                    JSONArray jsonArray = object.getJSONArray("schoolClasses");
                    int len = jsonArray.length();
                    for (int i = 0; i <len ; i++) {
                        SSOClassInfo classInfo = new SSOClassInfo();
                        JSONObject cls = jsonArray.getJSONObject(i);
                        // All four class keys are required; getString throws when one is missing,
                        // so one incomplete class fails the whole parse.
                        classInfo.classId = cls.getString("classId");
                        classInfo.className = cls.getString("className");
                        classInfo.classCode = cls.getString("classCode");
                        classInfo.gradeCode = cls.getString("gradeCode");
                        authInfo.schoolClasses.add(classInfo);
                    }
                    // headPhoto is read only when schoolClasses exists; optString returns an empty
                    // string when the key is absent.
                    authInfo.headPhoto = object.optString("headPhoto");
                }
            }
            // The same "ut" value is stored twice; a missing ut throws and becomes DataParseError.
            authInfo.setCookie(jsonObject.getString("ut"));
            authInfo.setUt(jsonObject.getString("ut"));
            return authInfo;

        } catch (Exception e) {
            e.printStackTrace();

            throw new DataParseError(e);
        }
    }
}
