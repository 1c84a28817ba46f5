package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A like (赞) on a class-circle topic. It backs Topic.dbLikes through the foreign topic field.
 */
@DatabaseTable(tableName = "bjq_topic_like")
public class TopicLike {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String username;
    @DatabaseField
    public String truename;
    @DatabaseField
    public String createtime;
    @DatabaseField(foreign = true)
    public Topic topic;
}
