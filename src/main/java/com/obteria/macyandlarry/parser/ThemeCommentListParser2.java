/*
 * Builds a ThemeComment for every element of the "msgs" array, copying content, creation time and
 * relation ids; parse() forwards to parseThemeComments, and any exception is printed and rethrown
 * as DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeCommentListParser2 implements Parser {

    public List<ThemeComment> parseThemeComments(String str) throws DataParseError {
        List<ThemeComment> themeComments = new ArrayList<ThemeComment>();
        try {
            JSONObject jsonObj = new JSONObject(str);
            // A missing "msgs" key or a value that is not an array throws here, so this method
            // never returns null.
            JSONArray arrays = (JSONArray) jsonObj.get("msgs");
            JSONObject json;
            for (int i = 0; i < arrays.length(); i++) {
                json = arrays.getJSONObject(i);
                ThemeComment themeComment = new ThemeComment();
                // Only entries with "content" are filled, and then the other four keys are
                // required; entries without it are still added as empty ThemeComment objects.
                // "parent_id" is stored as theme_id.
                if (json.has("content")) {
                    themeComment.content = json.getString("content");
                    themeComment.create_at = json.getString("create_at");
                    themeComment.theme_id = json.getString("parent_id");
                    themeComment.relation_id = json.getString("relation_id");
                    themeComment.relation_user_id = json.getString("relation_user_id");
                }
                themeComments.add(themeComment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return themeComments;
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseThemeComments(json);
    }
}
