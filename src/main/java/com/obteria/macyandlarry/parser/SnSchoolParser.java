/*
 * Checks a JSON response for a "status" object and returns a new SnSchool when it is there, null
 * when it is not; parse() forwards to parseSchool.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.SnSchool;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

public class SnSchoolParser implements Parser{

    public SnSchool parseSchool(String str) throws DataParseError{
        SnSchool school = null;
        try{
            JSONObject jsonObj = new JSONObject(str);
            if(jsonObj.has("status")){
                JSONObject schoolJson = jsonObj.getJSONObject("status");
                school = new SnSchool();
            }
        }catch (Exception e){
            // Malformed JSON or a "status" value that is not an object is printed and rethrown as
            // DataParseError.
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return school;
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseSchool(json);
    }
}
