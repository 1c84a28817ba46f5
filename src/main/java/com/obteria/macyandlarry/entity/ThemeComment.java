/*
 * Maps a reply to a theme for ORMLite in table theme_comment. Attachments are persisted as the
 * JSON text in attach_json, while attachList is an in-memory copy filled by getAttach_list or
 * setAttach_list. getRequestCotent sends that copy, so one of those two must run first or an empty
 * list is sent. Equality and hashing both use comment_id.
 */
package com.obteria.macyandlarry.entity;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "theme_comment")
public class ThemeComment extends BaseEntity implements Serializable {

    @DatabaseField(generatedId = true)
    public int               id;
    @DatabaseField
    public String theme_id;                          //主题id(外键)
    @DatabaseField
    public String comment_id;                          //评论id
    /**
     * Column name constant for queries on comment_id.
     */
    public static final String COMMENT_ID = "comment_id";// 评论ID
    @DatabaseField
    public String user_id;                          //用户id
    @DatabaseField
    public String true_name;                        //用户名称
    @DatabaseField
    public String relation_user_id;                 //回复的对象id
    @DatabaseField
    public String reply_true_name;                  //回复的对象名称
    @DatabaseField
    public String relation_id;
    /**
     * Column name constant for relation_id, which holds the comment_id being replied to.
     */
    public static final String RELATION_ID = "relation_id";//回复的comment_id
    @DatabaseField
    public String content;                           //评论内容
    @DatabaseField
    public String attach_json;                          //附件json格式
    /**
     * Not a database field, so after loading from the database it stays an empty list until
     * getAttach_list parses attach_json.
     */
    private List<AttachDescription> attachList = new ArrayList<>();                          //附件列表
    @DatabaseField
    public String create_at;                         //评论创建时间
    @DatabaseField
    public int    is_read;


    @Override
    public boolean equals(Object o) {

        try {
            if (o instanceof ThemeComment) {
                ThemeComment comment = (ThemeComment) o;
                // A null comment_id throws here, and the catch turns that into false.
                return comment_id.equals(comment.comment_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by using comment_id alone, so duplicates by comment_id collapse in hash
        // sets.
        return comment_id == null ? 0 : comment_id.hashCode();
    }

    public void buildComment(Context mContext, TextView textView) {
        String temp = "";
        SpannableString spannableString = new SpannableString(temp);
        SpannableStringBuilder fileSB = new SpannableStringBuilder(spannableString);//构建评论内容
        // start is 0 here because the builder starts empty, so the first span covers exactly the
        // commenter's name.
        int start = fileSB.length();
        int color = mContext.getResources().getColor(R.color.bjq_comment_user);

        int end = 0;
        if (!TextUtils.isEmpty(true_name)) {
            fileSB.append(true_name);
            end = true_name.length();
            fileSB.setSpan(new ForegroundColorSpan(color), start, start + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The "回复 name" part is added only when this comment replies to another one, that is when
        // relation_id is set, and a reply target name exists.
        if (!TextUtils.isEmpty(relation_id)) {
            if (!TextUtils.isEmpty(reply_true_name)) {
                fileSB.append("回复");
                start = fileSB.length();
                fileSB.append(reply_true_name);
                end = reply_true_name.length();
                fileSB.setSpan(new ForegroundColorSpan(color), start, start + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // For example, true_name "Li", reply_true_name "Wang" and content "ok" give "Li回复Wang:ok",
        // with both names in the comment color.
        fileSB.append(":" + content);
        textView.setText(fileSB);
    }

    public List<AttachDescription> getAttach_list() {
        if (!TextUtils.isEmpty(attach_json)) {
            try {
                TypeToken<List<AttachDescription>> token = new TypeToken<List<AttachDescription>>() {};
                // Reparses on every call and overwrites attachList with the result.
                attachList = new Gson().fromJson(attach_json, token.getType());
                return attachList;
            } catch (Exception e) {
            }
        }
        // Returns null both when attach_json is empty and when parsing fails, since the exception
        // is swallowed; attachList then keeps its earlier value.
        return null;
    }

    public void setAttach_list(List<AttachDescription> thumbUrlList) {
        // A null or empty list is ignored, which leaves attach_json and attachList unchanged.
        if (thumbUrlList != null && thumbUrlList.size() > 0) {
            this.attach_json = GsonUtil.toJson(thumbUrlList);
            this.attachList = thumbUrlList;
        }
    }

    public String getRequestCotent(){
        Map<String,Object> commonMap = new ArrayMap<>();
        commonMap.put("content",content);
        // Serialized as {"content":…,"url":[…]} from the in-memory attachList, not from
        // attach_json.
        commonMap.put("url",attachList);
        String json = GsonUtil.toJson(commonMap);
        return json;
    }

}
