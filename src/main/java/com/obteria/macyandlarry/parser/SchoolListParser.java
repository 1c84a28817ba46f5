/*
 * Turns a JSON response into a list of School records: parse delegates to parseSchoolList, which
 * hands the "rtns" text to GsonUtil with SchoolListToken so the generic element type is kept.
 */
package com.obteria.macyandlarry.parser;

import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.register.entity.School;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SchoolListParser implements Parser {





    @Override
    public Object parse(String param) throws DataParseError {
        return parseSchoolList(param);
    }
    public List<School> parseSchoolList(String source) throws DataParseError{

        List<School> list = null;
        try{
            JSONObject jsonobject = new JSONObject(source);
             // A response without "rtns" yields null, not an empty list, so callers must check for
             // null.
             if(jsonobject.has("rtns")){
                 list = new ArrayList<School>();
                 SchoolListToken listType = new SchoolListToken();
                 list = GsonUtil.fromJson(jsonobject.getString("rtns"),listType);
             }

             return list;
        }catch (Exception e){
            // Malformed JSON or a mapping failure is printed and wrapped in DataParseError.
            e.printStackTrace();
            throw new DataParseError(e);
        }

    }


}
