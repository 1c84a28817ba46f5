/*
 * Holds one page of topics with paging fields and query strings, and offers helpers over its
 * items. It can list the topic ids, report whether the page is empty, and merge incoming comment
 * and like updates into the matching topics.
 */
package com.obteria.macyandlarry.entity;

import android.text.TextUtils;

import java.util.List;

public class TopicInfo {

    public boolean              has_more;
    public int                  start;
    public int                  limit;
    public int                  total;
    public String classId;                           //班级id
    public String               querySql;
    public String               countSql;
    public String               maxUpdateTime;
    public List<Topic>          items;


    /**
     * Joins topic ids with commas, for example "t1,t2"; null items give "", and a null id becomes
     * the text "null".
     */
    public String getIdList() {
        try {
            if (items != null) {
                StringBuilder ids = new StringBuilder();
                for (Topic topic : items) {
                    ids.append(topic.id).append(",");
                }
                String idsStr = ids.toString();
                if (!TextUtils.isEmpty(idsStr) && idsStr.lastIndexOf(",") != -1) {
                    idsStr = idsStr.substring(0, idsStr.length() - 1);
                }
                return idsStr;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean hasContent() {
        if (items != null && !items.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * True when the page has no items, and is used as the end-of-data signal.
     */
    public boolean checkEnd() {
        return !hasContent();
    }

    public String[] getIdArray() {
        try {
            if (items != null) {
                // Returns null instead of an empty array when items is null; an empty list gives
                // an empty array.
                String[] ids = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    Topic topic = items.get(i);
                    ids[i] = topic.id;
                }
                return ids;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public BjqRequestTime computeMemoryTime(boolean isLastest) {
        // Delegates the time calculation to BjqRequestTime with this page and the newest-or-oldest
        // flag.
        return new BjqRequestTime(this, isLastest).invoke();
    }

    public boolean updateStatus(List<TopicStatus> statusList) {
        boolean isUpdate = false;
        if (statusList != null && hasContent()) {
            int size = statusList.size();
            int topicSize = items.size();
            for (int i = 0; i < size; i++) {
                TopicStatus status = statusList.get(i);
                for (int j = 0; j < topicSize; j++) {
                    Topic topic = items.get(j);
                    // The inner loop stops at the first topic whose id matches, so each status
                    // updates at most one topic.
                    if (topic.id.equals(status.id)) {
                        // 评论的状态更新
                        if (status.commList != null && status.commList.size() > 0) {
                            // The reply count rises by one per status, however many comments the
                            // status carries. The comments go into totalComments, so
                            // buildTotalComment must run before this or the list it builds will
                            // overwrite them.
                            topic.replynum = topic.replynum + 1;
                            topic.getTotalComment().addAll(status.commList);
                            isUpdate = true;
                        }
                        // 赞的状态更新
                        if (status.plList != null && status.plList.size() > 0) {
                            // The like count also rises by one per status, whatever the size of
                            // status.plList.
                            topic.likenum = topic.likenum + 1;
                            topic.plList.addAll(status.plList);
                            isUpdate = true;
                        }
                        break;
                    }
                }
            }
        }
        // True if any topic got new comments or likes, so callers can tell whether the view needs
        // a refresh.
        return isUpdate;
    }
}
