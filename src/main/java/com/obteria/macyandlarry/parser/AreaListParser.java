/*
 * Turns a JSON response into a list of Area records for the Parser callback: parse delegates to
 * parseAreaList, which reads the "rtns" value and maps it with GsonUtil and AreaListType.
 */
package com.obteria.macyandlarry.parser;

import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.register.entity.Area;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AreaListParser implements Parser {


    @Override
    public Object parse(String in) throws DataParseError {

        return parseAreaList(in);
    }

    public List<Area> parseAreaList(String source) throws DataParseError{

        List<Area> list = null;
        try{
            JSONObject jsonobject = new JSONObject(source);
             // A response without "rtns" returns null rather than an empty list, so callers must
             // check for null.
             if(jsonobject.has("rtns")){
                 list = new ArrayList<Area>();
                 AreaListType listType = new AreaListType();
                 list = GsonUtil.fromJson(jsonobject.getString("rtns"),listType);
             }

             return list;
        }catch (Exception e){
            e.printStackTrace();
            throw new DataParseError(e);
        }

    }
}
