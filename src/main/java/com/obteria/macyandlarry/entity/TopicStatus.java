package com.obteria.macyandlarry.entity;

import java.util.List;

/**
 * New comments and likes of one topic (班级圈), by topic id.
 */
public class TopicStatus {

    public String id;
    public List<TopicComment> commList;
    public List<TopicLike> plList;
}
