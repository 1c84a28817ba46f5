/*
 * Builds ClassItem objects from the "teacher_class_relations" array of a JSON response, copying
 * school, grade and class ids from each entry; parse() forwards to parseClassItems, and any
 * exception is printed and rethrown as DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.ClassItem;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassItemListParser implements Parser {

    public List<ClassItem> parseClassItems(String str) throws DataParseError{
        List<ClassItem> classItems = null;
        try{
            JSONObject jsonObj = new JSONObject(str);
            // An absent key gives null; a present but empty array gives an empty list.
            if(jsonObj.has("teacher_class_relations")){
                classItems = new ArrayList<ClassItem>();
                JSONArray jsonArray = jsonObj.getJSONArray("teacher_class_relations");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    ClassItem item = new ClassItem();
                    // Each id is set only when its key exists, so an entry like {"school_id":"5"}
                    // yields an item whose grade and class ids are left unset; that item is still
                    // added to the list.
                    if (obj.has("school_id")) {
                        item.setSchoolId(obj.getString("school_id"));
                    }
                    if (obj.has("grade_id")) {
                        item.setGradeId(obj.getString("grade_id"));
                    }
                    if (obj.has("class_id")) {
                        item.setClassId(obj.getString("class_id"));
                    }
                    if (item != null) {
                        classItems.add(item);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return classItems;
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseClassItems(json);
    }

}
