package com.obteria.macyandlarry.database;

import android.content.Context;
import android.text.TextUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;
import com.obteria.macyandlarry.entity.TopicInfo;
import com.obteria.macyandlarry.entity.TopicLike;
import com.obteria.macyandlarry.entity.TopicStatus;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Class circle (班级圈) topics cached per class (bjq_topic), with their comments
 * (bjq_topic_comment) and likes (bjq_topic_like). Failures are printed and read as no row.
 */
public class TopicDao {

    /** Topics per local page. */
    private static final int PAGE_SIZE = 30;

    private Context context() {
        return UxinApplication.getContext();
    }

    private RuntimeExceptionDao<Topic, String> topicDao() {
        return DbHelper.getInstance(context()).getDao(Topic.class);
    }

    private RuntimeExceptionDao<TopicComment, String> commentDao() {
        return DbHelper.getInstance(context()).getDao(TopicComment.class);
    }

    private RuntimeExceptionDao<TopicLike, String> likeDao() {
        return DbHelper.getInstance(context()).getDao(TopicLike.class);
    }

    /**
     * Stores the topics of the class given by key, with their comments (replies included) and
     * likes. A topic without classid gets the key.
     */
    public void saveTopics(String key, List<Topic> topics) {
        if (topics == null) {
            return;
        }
        try {
            for (Topic topic : topics) {
                if (TextUtils.isEmpty(topic.classid)) {
                    topic.classid = key;
                }
                topicDao().createOrUpdate(topic);
                saveComments(topic, topic.commList);
                saveLikes(topic, topic.plList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveComments(Topic topic, List<TopicComment> comments) {
        if (comments == null) {
            return;
        }
        for (TopicComment comment : comments) {
            comment.topic = topic;
            commentDao().createOrUpdate(comment);
            saveComments(topic, comment.childList);
        }
    }

    private void saveLikes(Topic topic, List<TopicLike> likes) {
        if (likes == null) {
            return;
        }
        for (TopicLike like : likes) {
            like.topic = topic;
            likeDao().createOrUpdate(like);
        }
    }

    /**
     * Deletes every stored topic of the class with its comments and likes.
     */
    public void deleteTopics(String classId) {
        try {
            List<Topic> topics = topicDao().queryBuilder().where().eq(Topic.CLASS_ID, classId).query();
            for (Topic topic : topics) {
                remove(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The next local page after the topics already in offset, newest first. With onlySelf only the
     * current user's topics are read. The items are null when the page is empty, so the caller
     * turns to the server.
     */
    public TopicInfo loadTopicInfo(boolean onlySelf, String classId, TopicInfo offset) {
        TopicInfo info = new TopicInfo();
        info.classId = classId;
        info.start = offset != null && offset.items != null ? offset.items.size() : 0;
        info.limit = PAGE_SIZE;
        try {
            QueryBuilder<Topic, String> builder = topicDao().queryBuilder();
            Where<Topic, String> where = builder.where().eq(Topic.CLASS_ID, classId);
            if (onlySelf) {
                where.and().eq(Topic.USER_NAME, UserSession.getCurrentUser(context()).getRegisterName());
            }
            builder.orderBy(Topic.CREATE_TIME, false).offset((long) info.start).limit((long) PAGE_SIZE);
            List<Topic> topics = builder.query();
            for (Topic topic : topics) {
                fillTopic(topic);
            }
            if (!topics.isEmpty()) {
                info.items = topics;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Reads the topic's attachments, comments (each reply under its parent) and likes.
     */
    private void fillTopic(Topic topic) throws Exception {
        if (!TextUtils.isEmpty(topic.attachListJson)) {
            topic.cattList = GsonUtil.fromJson(topic.attachListJson, new TopicAttachListToken());
        }
        List<TopicComment> comments = commentDao().queryBuilder().orderBy(TopicComment.CREATE_TIME, true)
                .where().eq(TopicComment.TOPIC_ID, topic.id).query();
        topic.commList = new ArrayList<TopicComment>();
        for (TopicComment comment : comments) {
            if (TextUtils.isEmpty(comment.pid)) {
                comment.childList = new ArrayList<TopicComment>();
                for (TopicComment reply : comments) {
                    if (comment.id != null && comment.id.equals(reply.pid)) {
                        comment.childList.add(reply);
                    }
                }
                topic.commList.add(comment);
            }
        }
        topic.buildTotalComment();
        topic.plList = likeDao().queryBuilder().where().eq("topic_id", topic.id).query();
    }

    /**
     * Stores the new comments and likes of each status under its topic; as in
     * TopicInfo.updateStatus, replynum and likenum go up by one per status that carries any.
     */
    public void saveStatuses(List<TopicStatus> statuses) {
        if (statuses == null) {
            return;
        }
        try {
            for (TopicStatus status : statuses) {
                Topic topic = topicDao().queryForId(status.id);
                if (topic == null) {
                    continue;
                }
                if (status.commList != null && status.commList.size() > 0) {
                    saveComments(topic, status.commList);
                    topic.replynum = topic.replynum + 1;
                }
                if (status.plList != null && status.plList.size() > 0) {
                    saveLikes(topic, status.plList);
                    topic.likenum = topic.likenum + 1;
                }
                topicDao().update(topic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The newest stored topic of the class, or null.
     */
    public Topic getLocalTopic(String classId) {
        try {
            return topicDao().queryBuilder().orderBy(Topic.CREATE_TIME, false)
                    .where().eq(Topic.CLASS_ID, classId).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The id of the newest stored topic of the class, or "" when there is none.
     */
    public String getLatestTopicId(String classId) {
        Topic topic = getLocalTopic(classId);
        return topic != null && topic.id != null ? topic.id : "";
    }

    public void saveLike(TopicLike like) {
        try {
            likeDao().createOrUpdate(like);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveComment(TopicComment comment) {
        try {
            commentDao().createOrUpdate(comment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the comment and its direct replies, as Topic.removeChild does in memory.
     */
    public void deleteComment(TopicComment comment) {
        try {
            DeleteBuilder<TopicComment, String> builder = commentDao().deleteBuilder();
            builder.where().eq("id", comment.id).or().eq("pid", comment.id);
            builder.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the topic with its comments and likes.
     */
    public void remove(Topic topic) {
        try {
            DeleteBuilder<TopicComment, String> comments = commentDao().deleteBuilder();
            comments.where().eq(TopicComment.TOPIC_ID, topic.id);
            comments.delete();
            DeleteBuilder<TopicLike, String> likes = likeDao().deleteBuilder();
            likes.where().eq("topic_id", topic.id);
            likes.delete();
            topicDao().deleteById(topic.id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
