/*
 * Splits the hw_msgs array of a homework detail response into comments and likes, using each
 * entry's type field. Each entry is passed as JSON text to ThemeCommentParser2 or ThemeLikeParser.
 * Without hw_msgs the result is null. Any exception, including one thrown by a nested parser,
 * surfaces as DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.HomeWorkDetail;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.obteria.macyandlarry.entity.ThemeLike;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeWorkDetailParser implements Parser {


    public HomeWorkDetail parseHomeWorkDetail(String result) throws DataParseError {


        try {
            HomeWorkDetail homeworkDetail = null;
            JSONObject json = new JSONObject(result);

            if (json.has("hw_msgs")) {
                homeworkDetail = new HomeWorkDetail();
                JSONArray jsonArray = json.getJSONArray("hw_msgs");
                // One instance of each nested parser is reused for every entry in the array.
                ThemeCommentParser2 parser2 = new ThemeCommentParser2();
                ThemeLikeParser likeParser = new ThemeLikeParser();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // getInt throws when type is missing, which fails the whole detail; entries
                    // with types other than 1, 2 and 3 are skipped silently.
                    int type = object.getInt("type");
                    if (type == 2 || type == 3) {
                        // Types 2 and 3 both count as comments, so a type 3 entry lands in
                        // commentList next to type 2 entries.
                        ThemeComment themeComment = parser2.parseThemeComment(object.toString());
                        homeworkDetail.commentList.add(themeComment);
                    } else if (type == 1) {
                        ThemeLike themeLike = likeParser.parseThemeLike(object.toString());
                        homeworkDetail.likeList.add(themeLike);
                    }

                }
            }
            return homeworkDetail;
        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
    }


    @Override
    public Object parse(String result) throws DataParseError {
        return parseHomeWorkDetail(result);
    }

}
