package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.ThemeComment;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

/**
 * Parses one comment or reply (homework/comment answer, or an hw_msgs entry of type 2/3):
 * ThemeCommentParser reads it, with the content's text and attachments ("url"), and this adds the
 * author's name and the comment it answers.
 */
public class ThemeCommentParser2 implements Parser {

    public ThemeComment parseThemeComment(String result) throws DataParseError {
        ThemeComment msg = new ThemeCommentParser().parseThemeComment(result);
        try {
            JSONObject json = new JSONObject(result);
            msg.true_name = json.optString("true_name");
            msg.relation_id = json.optString("relation_id");
            msg.relation_user_id = json.optString("relation_user_id");
            return msg;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }

    @Override
    public Object parse(String result) throws DataParseError {
        return parseThemeComment(result);
    }
}
