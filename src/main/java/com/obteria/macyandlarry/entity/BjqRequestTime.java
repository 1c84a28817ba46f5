package com.obteria.macyandlarry.entity;

import java.util.List;

/**
 * The time bounds of a topic page request: aDate asks for topics after it (the newest shown
 * topic), bDate for topics before it (the oldest shown topic).
 */
public class BjqRequestTime {

    private final TopicInfo info;
    private final boolean isLatest;
    public String aDate = "";
    public String bDate = "";

    public BjqRequestTime(TopicInfo info, boolean isLatest) {
        this.info = info;
        this.isLatest = isLatest;
    }

    public BjqRequestTime invoke() {
        List<Topic> items = info != null ? info.items : null;
        if (items != null && !items.isEmpty()) {
            if (isLatest) {
                aDate = items.get(0).createtime;
            } else {
                bDate = items.get(items.size() - 1).createtime;
            }
        }
        return this;
    }
}
