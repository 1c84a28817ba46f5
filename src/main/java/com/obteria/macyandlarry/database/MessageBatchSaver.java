/*
 * Sorts server messages by type into a MessageBatch, stores each group through the theme and
 * homework DAOs, and announces each stored group with a broadcast. saveBatch is the entry point:
 * it calls buildBatch, then saves message themes (type 8), notice themes (type 10) and homework
 * contents (type 9), in that order. Messages of any other type are dropped while sorting. Errors
 * are printed and swallowed, so callers see failure only through the returned boolean.
 */
package com.obteria.macyandlarry.database;

import android.content.Intent;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.parser.HWMessageContentParser;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;

import java.util.ArrayList;
import java.util.List;

public class MessageBatchSaver {

    /**
     * 将消息分类
     */
    private MessageBatch buildBatch(List<Message> messages) {
        // A message that fails to parse is skipped, and the rest of the batch is still kept.
        MessageBatch result = new MessageBatch(this);
        // If anything outside the per-message catch fails, such as a null list, the batch keeps
        // the empty lists its constructor made.
        try {
            List<HWContent> hwContents = new ArrayList<HWContent>();
            List<MessageTheme> themes = new ArrayList<MessageTheme>();//定义动态消息列表
            List<MessageTheme> notices = new ArrayList<MessageTheme>();//消息通知消息列表

            for (Message m : messages) {
                try {
                // Types 8 and 10 are copied field by field into a new MessageTheme, with the text
                // and attachments taken from the parsed content.
                if(m.getMessage_type() == 8){
                    System.out.println("需要根据返回信息组装通知");
                    HWMessageContentParser parser = new HWMessageContentParser();
                    HWContent hw = parser.parseHWContent(m.getContent());
                    MessageTheme theme = new MessageTheme();
                    theme.message_type = 8;
                    theme.id = m.message_id;
                    theme.text = hw.text;
                    theme.setAttach_list(hw.getAttach_list());
                    theme.create_at = m.created_at;
                    theme.sender_id = m.sender_id;
                    theme.subject = m.subject;
                    theme.receivers = m.receivers;
                    theme.receiver_id = m.receiver_id;
                    themes.add(theme);
                } else if(m.getMessage_type() == 10){
                    System.out.println("需要根据返回信息组装通知");
                    HWMessageContentParser parser = new HWMessageContentParser();
                    HWContent content = parser.parseHWContent(m.getContent());
                    MessageTheme theme = new MessageTheme();
                    theme.message_type = 10;
                    theme.id = m.message_id;
                    theme.text = content.text;
                    theme.setAttach_list(content.getAttach_list());
                    // Only notices carry the parsed activity object. This is the one field that
                    // sets type 10 apart from the type 8 branch above.
                    theme.setNoticeContent(content.getActivityObj());
                    theme.create_at = m.created_at;
                    theme.sender_id = m.sender_id;
                    theme.subject = m.subject;
                    theme.receivers = m.receivers;
                    theme.receiver_id = m.receiver_id;
                    notices.add(theme);
                }else if (m.getMessage_type() == 9) {// 学校作业
                    System.out.println("需要根据返回信息组装HWContent");
                    HWMessageContentParser parser = new HWMessageContentParser();
                    HWContent hw = parser.parseHWContent(m.getContent());
                    // Homework keeps the parsed HWContent object itself and stamps it with the
                    // envelope fields of the message, so it goes to HwContentDao and not to the
                    // theme table.
                    hw.message_type = 9;
                    hw.setMessage_id(m.getMessage_id());
                    hw.setCreate_at(m.getCreated_at());
                    hw.setSender_id(m.getSender_id());
                    hw.receiver_id = m.receiver_id;
                    hw.subject = m.subject;
                    hw.receivers = m.receivers;
                    hwContents.add(hw);
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The lists are attached only after the loop. A message that fails to parse is left
            // out, and the ones before and after it stay in.
            result.setMessageThemes(themes);
            result.setNoticeThemes(notices);
            result.setContents(hwContents);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Sends the tab-tip intent with the group's type code under "type" and a count under "num".
     * For example, three stored notices send type 10 with num 3.
     */
    public void broadcastTabTip(int type, int count){
        try {
            Intent intent = new Intent("show_chat_business_tabtip");
            intent.putExtra("type", type);
            intent.putExtra("num", count);
            UxinApplication.getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean saveBatch(List<Message> thems) {
        boolean result = false;
        try {
            MessageBatch batch = buildBatch(thems);

            // The broadcast is gated on saveThemes returning true, which requires a positive row
            // count. The number broadcast is the list size, not the number of rows saved.
            if(new MessageThemeDao().saveThemes(batch.getMessageThemes())){
                broadcastTabTip(8, batch.getMessageThemes().size());
            }

            if(new MessageThemeDao().saveThemes(batch.getNoticeThemes())){
                broadcastTabTip(10, batch.getNoticeThemes().size());
            }

            if (new HwContentDao().insertContents(batch.getContents())) {
                broadcastTabTip(9, batch.getContents().size());
            }
            // The result is set to true once the three steps run without an exception reaching
            // this catch. Each DAO reports its own failure through its return value, and that
            // value only decides whether the broadcast is sent.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


}
