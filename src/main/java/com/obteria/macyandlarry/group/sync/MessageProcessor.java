/*
 * Four-step contract for a notification handler. MessageDispatcher.processHandler calls the steps
 * in the order parse, store, showNotification, sendAck, and continues only while parse and store
 * return true.
 */
package com.obteria.macyandlarry.group.sync;

import org.json.JSONException;

public interface MessageProcessor {

    // 解析消息
    boolean parse() throws JSONException;

    // 放入数据库
    boolean store();

    //通知
    void showNotification();

    //发送ACK
    void sendAck() throws JSONException;
}
