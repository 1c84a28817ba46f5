package com.obteria.macyandlarry.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One sync reply: private, group and public messages with the sync time of each kind.
 */
public class MessageGroupInfo {

    public String p2p_message_sync_at;
    public String group_message_sync_at;
    public String public_message_sync_at;
    public List<Message> p2p_messages;
    public List<Message> group_messages;
    public List<Message> public_messages;

    /**
     * All messages of the reply in one list, private first, then group, then public.
     */
    public List<Message> getMsgList() {
        List<Message> list = new ArrayList<Message>();
        if (p2p_messages != null) {
            list.addAll(p2p_messages);
        }
        if (group_messages != null) {
            list.addAll(group_messages);
        }
        if (public_messages != null) {
            list.addAll(public_messages);
        }
        return list;
    }
}
