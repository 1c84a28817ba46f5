/*
 * Maps a class-circle topic for ORMLite in table bjq_topic, with lazily loaded foreign collections
 * of comments and likes. commList and plList hold in-memory lists of comments and likes, and
 * buildTotalComment flattens commList with one level of childList into totalComments. removeChild
 * edits totalComments, and TopicInfo.updateStatus adds to it. setLikeUsers renders plList into a
 * TextView with the current user's like moved first. Identity is by id and ordering is by the
 * createtime string.
 */
package com.obteria.macyandlarry.entity;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 同学圈话题 (Topic entity).
 */
@DatabaseTable(tableName = "bjq_topic")
public class Topic implements Comparable {

    /**
     * Primary key supplied by the caller, not generated.
     */
    @DatabaseField(id = true)
    public String                       id;
    public static final String         ID             = "id";
    @DatabaseField
    public String                       content;
    @DatabaseField
    public String                       photourl;
    @DatabaseField
    public String                       createtime;
    public static final String         CREATE_TIME    = "createtime";
    @DatabaseField
    public String                       username;
    public static final String         USER_NAME      = "username";
    @DatabaseField
    public String                        truename;
    @DatabaseField
    public int                           replynum;
    @DatabaseField
    public int                           likenum;
    @DatabaseField
    public int                           readnum;
    @DatabaseField
    public String                       classid;
    public static final String         CLASS_ID       = "classid";
    @DatabaseField
    public String                       classname;
    @DatabaseField
    public String                       schoolname;
    @DatabaseField
    public String                       schoolid;
    @DatabaseField
    public String                       attachListJson;
    /**
     * isnet and empty are not database fields and exist only in memory.
     */
    public boolean                      isnet          = false;                      // 是否是正在发送的数据
    public boolean                      empty          = false;                      // 无数据
    /**
     * eager = false means ORMLite loads these rows only when the collection is iterated.
     */
    @ForeignCollectionField(eager = false)
    public ForeignCollection<TopicComment> dbComments;
    public List<TopicAttach>            cattList;
    public List<TopicComment>           commList;
    private List<TopicComment>          totalComments  = new ArrayList<TopicComment>();   // 包含所有层级的回复的评论列表
    public List<TopicLike>              plList         = new ArrayList<TopicLike>();

    @ForeignCollectionField(eager = false)
    public ForeignCollection<TopicLike> dbLikes;

    /**
     * 将父评论的子评论取出，放入父评论列表中，便于统一处理
     */
    public void buildTotalComment(){
        // commList must be set before this runs, or the loop throws. The result lists each parent
        // followed by its children, for example A, A1, A2, B; deeper nesting inside a child is not
        // flattened.
        totalComments = new ArrayList<TopicComment>();
        for(TopicComment comment : commList){
            totalComments.add(comment);
            List<TopicComment> childList = comment.childList;
            if(childList != null){
                for(TopicComment childComment : childList){
                    totalComments.add(childComment);
                }
            }
        }
    }
    
    /**
     * 根据id去重
     */
    @Override
    public boolean equals(Object o) {
        try {
            if (o instanceof Topic) {
                Topic topic = (Topic) o;
                // A null id throws here and the catch returns false.
                return id.equals(topic.id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    /**
     * 按照發布時間排序
     */
    @Override
    public int compareTo(Object another) {
        try {
            if( another instanceof Topic){
                Topic target = (Topic) another;
                // Compares createtime as text, so the order is chronological only when the strings
                // share one sortable format. A non-Topic argument or a null createtime returns -1.
                return createtime.compareTo(target.createtime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public List<TopicComment> getTotalComment() {
        return totalComments;
    }

    public void setTotalComment(List<TopicComment> totalComments) {
        this.totalComments = totalComments;
    }

    public void removeChild(TopicComment comment) {
        // Removes the matching comment by id, then its direct replies, whose pid equals
        // comment.id. Replies to those replies stay in the list.
        totalComments.remove(comment);
        Iterator<TopicComment> iterator = totalComments.iterator();
        while (iterator.hasNext()) {
            TopicComment next = iterator.next();
            if (!TextUtils.isEmpty(next.pid)) {
                if (next.pid.equals(comment.id)) {
                    iterator.remove();
                }
            }
        }
    }


    public void setLikeUsers(Context mContext, TextView mComLikeTxt) {
        // Shows the line only when likenum is positive and there are loaded likes; otherwise the
        // view is hidden and its text is emptied so no earlier likes stay visible.
        if (likenum > 0 && plList != null && !plList.isEmpty()) {
            mComLikeTxt.setVisibility(View.VISIBLE);
            mComLikeTxt.setFocusable(false);
            mComLikeTxt.setLongClickable(false);
            mComLikeTxt.setText(addClickablePart(mContext), TextView.BufferType.SPANNABLE);
        } else {
            mComLikeTxt.setVisibility(View.GONE);
            mComLikeTxt.setText("");
        }
    }

    private SpannableStringBuilder addClickablePart(Context mContext) {
        // size is read before the list is reordered; the remove and the add below keep the length
        // equal, so the join loop stays in range.
        int size = plList.size();
        StringBuilder liketrueName = new StringBuilder();
        TopicLike selfLike = null;
        User user = UserSession.getUser(mContext);
        for (int i = 0, j = plList.size(); i < j; i++) {
            TopicLike topicLike = plList.get(i);
            if (plList.get(i) != null && !TextUtils.isEmpty((topicLike.truename))) {
                // Matches on display name, not user id, and stops at the first like whose name
                // equals the session user's real name.
                if (topicLike.truename.equals(user.getRealName())) {
                    selfLike = topicLike;
                    //找到本人就移除
                    plList.remove(i);
                    break;
                }
            }
        }
        if (selfLike != null) {
            //放到第一个位置
            plList.add(0, selfLike);
        }
        for (int i = 0; i < size; i++) {
            liketrueName.append(plList.get(i).truename + "、");
        }
        int last = liketrueName.lastIndexOf("、");
        String text = "";
        if (!TextUtils.isEmpty(liketrueName.toString()) && last != -1) {
            text = liketrueName.substring(0, last).toString();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        builder.append(text);
        int color = mContext.getResources().getColor(R.color.bjq_comment_user);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // A single span colors the whole joined text in the comment user color.
        builder.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
