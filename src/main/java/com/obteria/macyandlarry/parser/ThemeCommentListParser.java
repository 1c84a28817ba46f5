/*
 * Parses the hw_msgs array into a list of ThemeComment by passing each element's JSON text to
 * ThemeCommentParser. A missing hw_msgs key or any failing element raises DataParseError. An empty
 * array gives an empty list.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeCommentListParser implements Parser {

    public List<ThemeComment> parseThemeCommentList(String result) throws DataParseError {
        List<ThemeComment> list = new ArrayList<ThemeComment>();
        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = json.getJSONArray("hw_msgs");
            ThemeCommentParser parser = new ThemeCommentParser();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // An element without id comes back from ThemeCommentParser as null and is still
                // added to the list.
                ThemeComment c = parser.parseThemeComment(object.toString());
                list.add(c);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);

        }
        return list;
    }

    @Override
    public Object parse(String result) throws DataParseError {
        return parseThemeCommentList(result);
    }
}
