package com.obteria.macyandlarry.entity;

import java.util.List;

/**
 * The time bounds of a topic page request, as RequestTimeHelper and the server read them: bDate
 * asks for topics after it (a refresh, the newest shown topic), aDate for topics before it (a
 * load-more, the oldest shown topic).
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
                bDate = items.get(0).createtime;
            } else {
                aDate = items.get(items.size() - 1).createtime;
            }
        }
        return this;
    }
}
