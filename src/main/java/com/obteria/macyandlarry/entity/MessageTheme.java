/*
 * Stores one message row in the message_theme table through ORMLite and derives display, count and
 * submission data from its columns. Several columns hold packed data. receivers and parent_id are
 * id lists split by CollectionUtil.splitToList, and addParentId joins parent_id with commas.
 * attach_json, activity_json and send_info_json hold Gson JSON: the getters parse it and the
 * setters write it back along with an in-memory copy. The leave-status helpers look up user names
 * through FriendDao using the application context, then color those names with a
 * ForegroundColorSpan. getContent reads the attachList field directly, so getAttach_list or
 * setAttach_list must run first, or the url entry is null.
 */
package com.obteria.macyandlarry.entity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.group.sync.MessageTypes;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.obteria.macyandlarry.util.LeaveInfoRegistry;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@DatabaseTable(tableName = "message_theme")
public class MessageTheme extends BaseEntity implements ICircle, Serializable {
    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String class_id;

    @DatabaseField
    public String sender_id;

    @DatabaseField
    public String parent_id;

    /**
     * Id list of everyone the message went to; whenever it is non-null, its split size overrides
     * total_num in getTotal_num.
     */
    @DatabaseField
    public String receivers;

    //存储传递的参数 比如 作业提交情况明细，通知里面是否显示活动
    @DatabaseField
    public String send_info_json;

    @DatabaseField
    public String message_source;

    @DatabaseField
    public String create_at;

    /**
     * Types 8 and 10 get their own rules in getSubmitId, and getContent maps the type to a
     * notification title through MessageTypes.
     */
    @DatabaseField
    public int message_type;

    @DatabaseField
    public String text;

    @DatabaseField
    public int subject;

    @DatabaseField
    public int statu;

    @DatabaseField
    public String message_id;

    @DatabaseField
    public int reply_num;

    @DatabaseField
    public int like_num;

    /**
     * Set to 1 by updateStatus; together with a non-empty message_id, this makes getSubmitId
     * return an empty string.
     */
    @DatabaseField
    public int is_marking;

    @DatabaseField
    public int is_come;

    @DatabaseField(defaultValue = "0")
    public int is_read;

    //0:草稿，1：发布
    @DatabaseField
    public int is_release;

    @DatabaseField
    public int cost_time;

    /**
     * Column names for building queries; each one matches the field of the same name.
     */
    public static final String IS_RELEASE = "is_release";

    public static final String LEAVE_STATUS = "leave_status";
    // 0:未阅读，1：阅读
    @DatabaseField
    public int is_post_read;
    public static final String IS_POST_READ = "is_post_read";
    public static final String SENDER_ID = "sender_id";
    /**
     * maxNoticeReplyNum turns true once getTotal_num is above this value, so 501 receivers trips
     * it and 500 does not.
     */
    public static final int MAX_NOTICE_REPLY_NUM = 500;
    // 0:未批优，1：已批优
    @DatabaseField
    public int is_excellent;
    public static final String IS_EXCELLENT = "is_excellent";
    public static final String PARENT_ID = "parent_id";

    @DatabaseField
    public int is_submit;

    // 回复总数
    @DatabaseField
    private int total_num;

    @DatabaseField
    public int no_read_num;
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String IS_ALL_POST_READ = "is_all_post_read";

    public int is_red_flower; //显示红花--数据库不保存该字段

    @DatabaseField
    public int is_all_post_read;

    @DatabaseField
    public String activity_json;
    /**
     * In-memory copy of activity_json, replaced on each getNoticeContent call or set directly by
     * setNoticeContent.
     */
    private NoticeContent activity;

    @DatabaseField
    public String attach_json;
    /**
     * In-memory copy of attach_json, replaced on each getAttach_list call or set by
     * setAttach_list, and read as-is by getContent.
     */
    private List<AttachDescription> attachList;

    @DatabaseField
    public String receiver_id;

    /**
     * Status 1 and 2 drive the release, refuse and accept texts below, and status 2 or 3 blocks
     * submission in getSubmitId.
     */
    @DatabaseField
    public int leave_status;

    /**
     * Not database columns: these lists live only in memory and are edited by removeComment.
     */
    public List<ThemeComment> commentList = new ArrayList<>();
    public List<ThemeLike> likeList = new ArrayList<>();

    public HWContentStatus.HwMsgsEntity contentStatus;
    /**
     * Not a column itself; setSelectInfo persists it as JSON in send_info_json.
     */
    private SelectInfo select_info;

    public static final String STATU = "statu";
    public static final String IS_READ = "is_read";
    public static final String ID = "id";
    public static final String IS_MARKING = "is_marking";

    @Override
    public String getSubmitId() {
        String id = "";
        // A marked theme with a message_id yields an empty string whatever its type. Otherwise the
        // switch decides: for example, a type-8 leave with leave_status 3 gives "", while a
        // type-10 notice with is_all_post_read 0 gives this id.
        if (!TextUtils.isEmpty(message_id) && is_marking == 1) {
            return id;
        }

        switch (message_type) {
            case 8:// 请假
                if (this.leave_status != 2 && this.leave_status != 3) {// 删除、销毁请假不能提交
                    id = this.id;
                }
                break;

            case 10:// 通知管理
                if (this.is_all_post_read != 1) {
                    id = this.id;
                }
                break;

            default:
                id = this.id;
                break;
        }
        return id;
    }

    @Override
    public void updateStatus() {
        is_marking = 1;
    }

    /**
     * Adds an id to the comma-joined parent_id unless it is already in the list. For example, "a"
     * plus "b" gives "a,b", and adding "a" again leaves the value unchanged.
     */
    public void addParentId(String parentId) {
        List<String> strings = getParentIds();
        if (CollectionUtil.isNotEmpty(strings) && strings.contains(parentId)) {
            return;
        }
        if (TextUtils.isEmpty(parent_id)) {
            parent_id = parentId;
        } else {
            parent_id += "," + parentId;
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Two themes count as equal when this one's sender_id is non-empty and matches the
        // other's; an empty sender_id falls back to BaseEntity.equals.
        if (obj instanceof MessageTheme && !TextUtils.isEmpty(sender_id)) {
            return sender_id.equals(((MessageTheme) obj).sender_id);
        }
        return super.equals(obj);
    }

    @NonNull
    public String getCostTimeDes() {
        // Returns an empty string when cost_time is 0 or negative; a cost_time of 25 gives
        // "作业用时:25分钟".
        String costTimeStr = "";
        if (cost_time > 0) {
            costTimeStr = "作业用时:" + cost_time + "分钟";
        }
        return costTimeStr;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getTotal_num() {
        // Recomputes and stores total_num on every call, so a value given to setTotal_num only
        // holds while receivers is null.
        if (receivers != null) {
            total_num = StringUtil2.toInt((Object) CollectionUtil.splitToList(receivers).size());
        }
        return total_num;
    }

    // 通知管理，教师已读未读条数--真实阅读数
    public int getNoReadNum() {
        // Total receivers minus no_read_num; for example, 30 receivers with no_read_num 12 give
        // 18.
        return getTotal_num() - no_read_num;
    }

    // 作业通知，未提交人员总数
    public HashSet<String> getNoSubmitList() {
        HashSet<String> noSubmitList = new HashSet<>();
        if (receivers != null || contentStatus != null) {
            // Everyone in receivers minus the ids already listed in contentStatus.parent_ids; the
            // HashSet also drops duplicate ids.
            List<String> allReceiveList = CollectionUtil.splitToList(receivers);
            List<String> submittedList = CollectionUtil.splitToList(contentStatus.parent_ids);
            allReceiveList.removeAll(submittedList);
            noSubmitList.addAll(allReceiveList);// 总人数去除已经提交的
        }
        return noSubmitList;
    }

    public boolean needShowDialog() {
        // The threshold is inclusive, so 1000 returns true and 999 returns false.
        return getNoReadNum() >= 1000;// 大于1000的时候，提示消息太多
    }

    public boolean maxNoticeReplyNum() {
        return getTotal_num() > MAX_NOTICE_REPLY_NUM;
    }

    public boolean maxNoticeSendNum() {
        return select_info != null && select_info.maxNoticeSendNum();
    }

    public void removeComment(ThemeComment commentEntity) {
        try {
            String reply_id = commentEntity.comment_id;

            // Walks backwards so that removing index i does not shift entries not yet visited, and
            // drops every reply whose relation_id equals the removed comment's comment_id.
            for (int i = commentList.size() - 1; i >= 0; i--) {
                ThemeComment item = commentList.get(i);

                if (reply_id.equals(item.relation_id)) {
                    commentList.remove(i);
                }
            }
            // After its replies are gone, the comment itself is removed by equals.
            commentList.remove(commentEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<AttachDescription> getAttach_list() {
        // Parses attach_json on every call and refreshes attachList; returns null when the JSON is
        // empty or fails to parse.
        if (!TextUtils.isEmpty(attach_json)) {
            try {
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the List element type, so Gson builds
                // AttachDescription objects instead of generic maps.
                TypeToken<List<AttachDescription>> token = new TypeToken<List<AttachDescription>>() {
                };
                attachList = gson.fromJson(attach_json, token.getType());
                return attachList;
            } catch (Exception e) {

            }
        }

        return null;
    }

    public void setAttach_list(List<AttachDescription> attach_list) {
        // A null list is ignored, so this setter cannot clear attach_json.
        if (attach_list != null) {
            this.attach_json = GsonUtil.toJson(attach_list);
            attachList = attach_list;
        }
    }

    public NoticeContent getNoticeContent() {
        // Parses activity_json on every call and refreshes activity; returns null when the JSON is
        // empty or does not parse.
        if (!TextUtils.isEmpty(activity_json)) {
            try {
                Gson gson = new Gson();
                activity = gson.fromJson(activity_json, NoticeContent.class);
                return activity;
            } catch (Exception e) {

            }
        }
        return null;
    }

    public void setNoticeContent(NoticeContent content) {
        if (content != null) {
            activity_json = GsonUtil.toJson(content);
            activity = content;
        }
    }

    public List<String> getParentIds() {
        // Used by getReadDetail as the ids of readers.
        return CollectionUtil.splitToList(parent_id);
    }

    /**
     * @return 人员名字拼接，最多三人，如 "某某、某某等5人已阅读本通知"
     */
    public SpannableStringBuilder getReadDetail() {
        StringBuilder readList = new StringBuilder();
        SpannableStringBuilder readNameBuilder = new SpannableStringBuilder("");
        List<String> readIdList = getParentIds();

        if (readIdList == null || readIdList.size() == 0) {
            return null;
        }

        FriendDao friendDao = new FriendDao();
        Context context = UxinApplication.getContext();
        int counts = readIdList.size();
        boolean isMore = false;
        int checked = 0;
        // Looks up at most three ids, and an id whose name comes back empty still uses one of the
        // three slots. isMore is set only when a fourth id exists. For example, ids a–e named A,
        // B, C give "A、B、C等5人已阅读本通知", while ids a and b give "A、B已阅读本通知".
        for (String uid : readIdList) {
            if (checked >= 3) {
                isMore = true;
                break;
            }
            String uName = friendDao.getUserName(context, uid);
            checked++;

            if (TextUtils.isEmpty(uName)) {
                continue;
            }
            readList.append(uName + "、");
        }
        int indexOf;
        // Strips the separator left after the last name.
        if ((indexOf = readList.lastIndexOf("、")) != -1) {
            readList = new StringBuilder(readList.substring(0, indexOf));
        }
        String readName = readList.toString();
        // Returns null when none of the checked ids has a name.
        if (TextUtils.isEmpty(readName)) {
            return null;
        }
        readNameBuilder.append(readName);
        int color = context.getResources().getColor(R.color.bjq_comment_user);
        // Only the names are colored; because the span is exclusive, the suffix appended next
        // stays plain.
        readNameBuilder.setSpan(new ForegroundColorSpan(color), 0, readName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isMore) {
            readNameBuilder.append("等" + counts + "人已阅读本通知");
        } else {
            readNameBuilder.append("已阅读本通知");
        }
        return readNameBuilder;
    }

    public SpannableStringBuilder getReleaseInfo() {
        SpannableStringBuilder sb = null;
        // Applies only to a released leave (is_release 1) with status 1. It gives "<sender
        // name>:已销假" with the name colored, or null when the conditions fail or the name lookup is
        // empty.
        if (!TextUtils.isEmpty(sender_id) && is_release == 1 && leave_status == 1) {// 同意状态下，可以取消请假
            String userName;
            FriendDao friendDao = new FriendDao();
            SpannableString commentHint = new SpannableString("");
            Context context = UxinApplication.getContext();
            sb = new SpannableStringBuilder(commentHint);
            // namePos is 0 because the builder starts empty, so the span covers exactly the name.
            int namePos = sb.length();
            int color = context.getResources().getColor(R.color.bjq_comment_user);
            if (!TextUtils.isEmpty(sender_id)) {
                userName = friendDao.getUserName(context, sender_id);
                if (TextUtils.isEmpty(userName)) {
                    return null;
                }
                sb.append(userName);
                sb.setSpan(new ForegroundColorSpan(color), namePos, namePos + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sb.append(":" + "已销假");
        }
        return sb;
    }

    public SpannableStringBuilder getRefuseInfo() {
        SpannableStringBuilder sb = null;
        // For status 2 the name comes from receiver_id, not sender_id; with an empty receiver_id
        // the result is only ":已驳回".
        if (!TextUtils.isEmpty(sender_id) && leave_status == 2) {
            FriendDao friendDao = new FriendDao();
            SpannableString commentHint = new SpannableString("");
            Context context = UxinApplication.getContext();
            sb = new SpannableStringBuilder(commentHint);
            int namePos = sb.length();
            int color = context.getResources().getColor(R.color.bjq_comment_user);
            String userName;
            if (!TextUtils.isEmpty(receiver_id)) {
                userName = friendDao.getUserName(context, receiver_id);
                if (TextUtils.isEmpty(userName)) {
                    return null;
                }
                sb.append(userName);
                sb.setSpan(new ForegroundColorSpan(color), namePos, namePos + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            sb.append(":" + "已驳回");
        }
        return sb;
    }

    public SpannableStringBuilder getAcceptInfo() {
        SpannableStringBuilder sb = null;
        if (!TextUtils.isEmpty(receiver_id) && (leave_status == 1 ||
                leave_status == 2)) {
            String userName;
            FriendDao friendDao = new FriendDao();
            SpannableString commentHint = new SpannableString("");
            Context context = UxinApplication.getContext();
            sb = new SpannableStringBuilder(commentHint);
            int namePos = sb.length();
            int color = context.getResources().getColor(R.color.bjq_comment_user);
            if (!TextUtils.isEmpty(receiver_id)) {
                userName = friendDao.getUserName(context, receiver_id);
                if (TextUtils.isEmpty(userName)) {
                    return null;
                }
                sb.append(userName);
                sb.setSpan(new ForegroundColorSpan(color), namePos, namePos + userName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The verb comes from LeaveInfoRegistry for status 1 or 2, so the text reads
            // "<receiver name>:已<des>".
            String str = LeaveInfoRegistry.getLeaveInfo(leave_status).des;
            sb.append(":" + "已" + str);
        }
        return sb;
    }

    public SelectInfo getSelect_info() {
        SelectInfo selectInfo;
        // Prefers the in-memory object; otherwise it parses send_info_json on each call without
        // keeping the result, and returns null on DataParseError.
        if (select_info != null) {
            selectInfo = select_info;
        } else {
            try {
                selectInfo = GsonUtil.fromJson(send_info_json, SelectInfo.class);
            } catch (DataParseError e) {
                e.printStackTrace();
                selectInfo = null;
            }
        }
        return selectInfo;
    }

    public void setSelectInfo(SelectInfo select_info) {
        // Keeps the object and its JSON column in step, so later getSelect_info calls skip
        // parsing.
        this.select_info = select_info;
        send_info_json = GsonUtil.toJson(select_info);
    }

    public String getContent() {
        Map<String, Object> info = new ArrayMap<>();
        info.put("subject", MessageTypes.getNotificationTitle(message_type));
        info.put("content", text);
        // Uses the cached attachList field rather than parsing attach_json.
        info.put("url", attachList);
        // Adds the activity entry only when activity_json is non-empty; the entry can still be
        // null if that JSON fails to parse.
        if (activity_json != null && !activity_json.isEmpty()) {
            info.put("activity", getNoticeContent());//活动的
        }
        return GsonUtil.toJson(info);
    }

}
