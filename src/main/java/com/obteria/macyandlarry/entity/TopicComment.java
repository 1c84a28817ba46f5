/*
 * Maps a comment on a class-circle topic for ORMLite in table bjq_topic_comment. The foreign topic
 * field links each row to the Topic whose dbComments collection it belongs to. pid marks a reply
 * and retruename names the person replied to. childList holds nested replies in memory, which
 * Topic.buildTotalComment flattens.
 */
package com.obteria.macyandlarry.entity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 同学圈話題評論 (TopicComment entity).
 */
@DatabaseTable(tableName = "bjq_topic_comment")
public class TopicComment {

    @DatabaseField(id = true)
    public String         id;
    @DatabaseField
    public String          resourceid;
    @DatabaseField
    public String          username;
    @DatabaseField
    public String          truename;                           //评论用户姓名
    @DatabaseField
    public String           reusername;                         //被评论用户名（回复评论用）
    @DatabaseField
    public String           retruename;                         //被评论人姓名（回复评论用）
    /**
     * comseq is stored as given; nothing here reads it.
     */
    @DatabaseField
    public long            comseq;
    @DatabaseField
    public String           content;                            // 评论内容
    @DatabaseField
    public String           createtime;
    public static final String CREATE_TIME = "createtime";
    /**
     * Column name used by ORMLite for the foreign topic field, which is suffixed with _id.
     */
    public static final String TOPIC_ID                   = "topic_id";   // 话题ID
    @DatabaseField(foreign = true)
    public Topic            topic;                              // 话题ID
    @DatabaseField
    public String           photourl;
    @DatabaseField
    public String           classid;
    @DatabaseField
    public String           classname;
    @DatabaseField
    public String           gradeid;
    @DatabaseField
    public String           gradename;
    @DatabaseField
    public String           schoolid;
    @DatabaseField
    public String           schoolname;
    @DatabaseField
    public String           pid;                                // 回复的评论的ID
    @DatabaseField
    public String           source;                             // 来源
    /**
     * Not persisted; filled with replies to this comment so Topic.buildTotalComment can flatten
     * them.
     */
    public List<TopicComment> childList;

    @Override
    public boolean equals(Object o) {
        try {
            if (o instanceof TopicComment) {
                TopicComment comment = (TopicComment) o;
                // Equality is by id, which Topic.removeChild relies on through List.remove. A null
                // id throws and the catch returns false.
                return id.equals(comment.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 构建评论
     */
    public void buildComment(Context mContext, TextView tv_content) {
        String temp = "";
        SpannableString spannableString = new SpannableString(temp);
        SpannableStringBuilder fileSB = new SpannableStringBuilder(spannableString);//构建评论内容
        // start is 0 since the builder begins empty, so the first span covers just the commenter's
        // name.
        int start = fileSB.length();
        int color = mContext.getResources().getColor(R.color.bjq_comment_user);

        int end = 0;
        if (!TextUtils.isEmpty(truename)) {
            fileSB.append(truename);
            end = truename.length();
            fileSB.setSpan(new ForegroundColorSpan(color), start, start + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The reply part appears only when pid marks this comment as a reply and the replied-to
        // name is known.
        if (!TextUtils.isEmpty(pid)) {
            if (!TextUtils.isEmpty(retruename)) {
                fileSB.append("回复");
                start = fileSB.length();
                fileSB.append(retruename);
                end = retruename.length();
                fileSB.setSpan(new ForegroundColorSpan(color), start, start + end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // For example, truename "Li", retruename "Wang" and content "hi" display "Li回复Wang:hi"
        // with both names colored.
        fileSB.append(":" + content);
        tv_content.setText(fileSB);
    }
}
