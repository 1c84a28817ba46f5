/*
 * Holds the ids a user picked as receivers of a notice or task, as separate sets of users, groups,
 * classes and all receivers, and is Serializable so the selection can be passed along whole. The
 * build*Ids methods turn one set into a comma-joined string. The counting and limit checks read
 * the sets directly. getSelectedName and getPerformSelectedName look up display names through
 * FriendGroupDao and FriendDao. autoSelect trims user_set in place, so the ids built afterwards
 * reflect the trimmed selection.
 */
package com.obteria.macyandlarry.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.database.FriendGroupDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 *通知选人的实体类
 */
public class SelectInfo implements Serializable{

    private static final long serialVersionUID = 1L;
    public static final int MAX_NOTICE_SEND_NUM = 500;  //通知最大发送人数
    public static final int MAX_GROUP_NUM = 500;    //群组最大人数
    public static final int MAX_PERFORM_NUM = 100;
    
    /**
     * These sets may be null; every reader below treats null the same as empty.
     */
    public Set<String> user_set;   //用户的id集合
    public Set<String> group_set;  //群组的id集合
    public Set<String> class_set;  //班级的id集合
    /**
     * Feeds getReceiverNum, isNoSelected, maxNoticeSendNum, maxPerformNum and
     * getPerformSelectedName; it is not kept in step with user_set by any code here.
     */
    public Set<String> all_receiver_set; //全部接收者的id集合
    public int sendType = 1;

    
    /**
     * 返回选中的人员编码串用逗号分割
     */
    @NonNull
    private String buildIds(Set<String> set) {
        // A null or empty set yields "", since the loop appends nothing and the trailing-comma
        // trim is skipped.
        String idsStr = "";
        if(set!=null){
            StringBuilder ids = new StringBuilder();
            for (String user_id : set) {
                ids.append(user_id).append(",");
            }
            idsStr = ids.toString();
            // Every id is followed by a comma, so dropping the last character leaves only
            // separators. For example, {"a","b"} becomes "a,b,", then "a,b"; the order follows the
            // set's iteration order.
            if (!TextUtils.isEmpty(idsStr) && idsStr.lastIndexOf(",") != -1) {
                idsStr = idsStr.substring(0, idsStr.length() - 1);
            }
        }
        return idsStr;
    }
    
    public String buildUserIds() {
        return buildIds(user_set);
    }
    
    public String buildallUserIds() {
        return buildIds(all_receiver_set);
    }
    
    public String buildGroupIds() {
        return buildIds(group_set);
    }
    
    public String buildClassIds(){
        return buildIds(class_set);
    }

    /**
     * Only user_set and group_set decide the result and class_set is ignored: users only gives 1,
     * groups only gives 2, both give 3, and neither gives 0. For example, two users and no groups
     * returns 1.
     */
    public int getReceiveType(){
        if(!isEmpty(user_set)&&isEmpty(group_set)){//单人
            return 1;
        }else if(!isEmpty(group_set)&&isEmpty(user_set)){//小组
            return 2;
        }else if(!isEmpty(group_set)&&!isEmpty(user_set)){//混合
            return 3;
        }else{//无（如：只选了班级）
            return 0;
        }
    }

    private boolean isEmpty(Set<String> set){
        return set==null || set.size()==0;
    }

    /**
     * Counts all_receiver_set only, so ids that sit only in user_set or group_set are not counted.
     */
    public int getReceiverNum(){
        return ( all_receiver_set == null ) ? 0 : all_receiver_set.size();
    }

    /**
     * 发布努力任务时计算的人，不包括群组
     */
    public String getPerformSelectedName(){
        // Groups are not looked up here; names come only from all_receiver_set.
        if ((all_receiver_set == null || all_receiver_set.size() == 0)) {
            return "";
        }
        List<String> names = new ArrayList<String>();

        // Each id is looked up through FriendDao one at a time, using the application context,
        // before any limit applies.
        FriendDao friendDao = new FriendDao();
        for(String id : all_receiver_set){
            names.add(friendDao.getFriendName(UxinApplication.getContext(), id));
        }

        int i = 1;
        StringBuilder userNames = new StringBuilder();
        for (String name : names) {
            // i starts at 1 and the loop breaks once it passes MAX_PERFORM_NUM, so at most 100
            // names are joined.
            if(i > MAX_PERFORM_NUM){
                break;
            }else{
                // Strips each occurrence of "的家长" from the looked-up name before it is appended.
                name = TextUtils.replace(name, new String[]{"的家长"}, new String[]{""}).toString();
                i++;
                userNames.append(name).append(",");
            }
        }

        String selName = userNames.toString();
        if (!TextUtils.isEmpty(selName) && selName.lastIndexOf(",") != -1) {
            selName = selName.substring(0, selName.length() - 1);
            // For example, 102 receivers give the first 100 names joined by commas plus "等同学";
            // exactly 100 receivers give no suffix.
            if(names.size() > MAX_PERFORM_NUM){
                selName += "等同学";
            }
        }
        return selName;
    }
    public String getSelectedName() {
        // Returns "" only when both all_receiver_set and user_set are empty, yet the names below
        // come from group_set and user_set.
        if ((all_receiver_set == null || all_receiver_set.size() == 0)
             && (user_set == null || user_set.size() == 0)) {
            return "";
        }
        List<String> userNames = new ArrayList<String>();

        FriendGroupDao friendGroupDao=new FriendGroupDao();
        if (group_set != null && group_set.size() > 0) {
            for (String group_id : group_set) {
                // A group whose name lookup throws is skipped, so the list can hold fewer names
                // than there are groups.
                try {
                    userNames.add(friendGroupDao.getGroupName(UxinApplication.getContext(),group_id));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        FriendDao friendDao=new FriendDao();
        if (user_set != null && user_set.size() > 0) {
            for (String idStr : user_set) {
                userNames.add(friendDao.getFriendName(UxinApplication.getContext(),idStr));
            }
        }
        // i starts at 0 and the loop breaks once it passes 4, so at most 5 names are shown, group
        // names first. The "..." is added only when names were cut off, that is more than 5 of
        // them.
        int i = 0;
        StringBuilder userName = new StringBuilder();
        for (String name : userNames) {
            if(i > 4){
                break;
            }else{
                i++;
				userName.append(name).append(",");
            }
        }
        String selName = userName.toString();
        if (!TextUtils.isEmpty(selName) && selName.lastIndexOf(",") != -1) {
            selName = selName.substring(0, selName.length() - 1);
            if(userNames.size() > i){
                selName += "...";
            }
        }

        return selName;
    }
    
    /**
     * 自动选择最大不超过MAX_NOTICE_SEND_NUM的接收人数
     */
    public  void autoSelect() {
        // Runs only when all_receiver_set holds more than MAX_PERFORM_NUM ids and user_set is not
        // null; it then copies at most MAX_NOTICE_SEND_NUM ids from user_set in iteration order.
        if (maxPerformNum() && user_set != null) {
            Set<String> allReceiverIds = new HashSet<String>();
            int i = 1;
            
            for (String user_id : user_set) {
                if (i <= MAX_NOTICE_SEND_NUM) {
                    allReceiverIds.add(user_id);
                    i++;
                } else {
                    break;
                }
            }
            
                
            // The selection is replaced only when exactly MAX_NOTICE_SEND_NUM ids were copied,
            // that is when user_set held at least 500. A smaller user_set and group_set stay
            // untouched.
            if (allReceiverIds.size() == MAX_NOTICE_SEND_NUM) {
                //清空之前选择的群组
                if(group_set != null) group_set.clear();
                //重新赋值所选成员,最大不超过MAX_NOTICE_SEND_NUM
                user_set.clear();
                user_set.addAll(allReceiverIds);
            }   
        }
    }
    
    public boolean isNoSelected(){
        if(( all_receiver_set == null ) || ( all_receiver_set.size() == 0 ))
            return true;
        return false;
    }
    
    public boolean isNoSelectedClass() {
        if ((class_set == null) || (class_set.size() == 0))
            return true;
        return false;
    }
    
    /**
     * 接收人数是否超过最大限制
     */
    public boolean maxNoticeSendNum() {
        if ((all_receiver_set != null) && all_receiver_set.size() > MAX_NOTICE_SEND_NUM)
            return true;
        return false;
    }
    /**
     * 接收人数是否超过最大限制
     */
    public boolean maxGroupNum() {
        // Compares user_set, not all_receiver_set, against MAX_GROUP_NUM, and is true only above
        // 500.
        if ((user_set != null) && user_set.size() > MAX_GROUP_NUM)
            return true;
        return false;
    }

    /**
     * 发布努力任务人数是否超过最大限制
     */
    public boolean maxPerformNum() {
        if (all_receiver_set != null && all_receiver_set.size() > MAX_PERFORM_NUM)
            return true;
        return false;
    }
    /**
     * 是否群发
     */
    public boolean isGroup() {
        // True with any group selected or with more than one user; a single user alone gives
        // false, and all_receiver_set is not consulted.
        if ( ( (group_set != null) && group_set.size()>0) || ((user_set!=null) && (user_set.size()>1)))
            return true;
        return false;
    }
}
