package com.obteria.macyandlarry.entity;

/**
 * Actions of the long-press menu on a chat message; the menu shows toString().
 */
public enum Action {
    COPY("复制"), DELETE("删除"), RESEND("重新发送"), FORWARD("转发");

    private final String label;

    Action(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
