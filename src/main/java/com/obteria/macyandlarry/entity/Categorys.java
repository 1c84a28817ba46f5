package com.obteria.macyandlarry.entity;

/**
 * Tabs of the recommended messages (专家推荐). NEWEST lists the latest messages; the others list
 * saved messages of their item_type.
 */
public enum Categorys {
    NEWEST("最新", "0"),
    LEARNING_METHOD("学习方法", "1"),
    CELEBRITY("名人故事", "2"),
    START_TEACHER("明星教师", "3"),
    PARENT_CHILD("亲子教育", "4"),
    HEALTH("健康成长", "5"),
    BEFORE_TEST("考前指导", "6");

    private final String title;
    private final String item_type;

    Categorys(String title, String item_type) {
        this.title = title;
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public String getItem_type() {
        return item_type;
    }
}
