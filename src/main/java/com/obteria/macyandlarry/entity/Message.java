/*
 * Message is an ORMLite-mapped entity for one chat or notification message, stored in the
 * "message" table, whose content field holds JSON. ORMLite persists only the fields marked
 * @DatabaseField; fix_type, detail, isFixed, receivers and subject live only in memory.
 * parseDetailList turns content into Detail objects, and parseContent and parseNotifyContent use
 * that, or read the JSON directly, to pick display text by message_type. getSubType reads
 * "sub_type", and getAttach_list and setAttach_list read and rewrite the "url" array inside the
 * same JSON. Parse failures in these methods are swallowed and yield a fallback value instead of
 * an exception.
 */
package com.obteria.macyandlarry.entity;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "message")
public class Message implements ApplicationEntity, Serializable, Cloneable, Comparable {
    /**
     * String names of the message columns; apart from TABLE_NAME, each matches the name of a field
     * declared below.
     */
    public static final String TABLE_NAME = "MESSAGE";
    public static final String ID = "id";
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_TYPE = "message_type";
    public static final String IS_COME = "is_come";
    public static final String IS_ALL_READ = "is_all_read";
    public static final String IS_SIGN = "is_sign";
    public static final String IS_READ = "is_read";
    public static final String IS_READ_STATIC = "is_read_static";
    public static final String SENDER_ID = "sender_id";
    public static final String RECEIVER_ID = "receiver_id";
    public static final String RECEIVER_TYPE = "receiver_type";
    public static final String GROUP_ID = "group_id";
    public static final String CREATED_AT = "created_at";
    public static final String SEND_STATE = "send_state";
    /**
     * Assigned by the database on insert, so it stays null until the row is saved; getId unboxes
     * it and throws on null.
     */
    @DatabaseField(generatedId = true)
    public Integer id;

    /**
     * The flag and state columns are boxed Integers with a column default of 0, so a field left
     * null on insert is stored as 0.
     */
    @DatabaseField(defaultValue = "0")
    public Integer is_come;
    @DatabaseField(defaultValue = "0")
    public Integer is_all_read;
    @DatabaseField(defaultValue = "0")
    public Integer is_sign;
    /**
     * Required column, so a Message cannot be inserted without a message_id.
     */
    @DatabaseField(canBeNull = false)
    public String message_id;
    @DatabaseField
    public String sender_id;
    @DatabaseField(defaultValue = "0")
    public Integer sender_type;
    @DatabaseField
    public String receiver_id;

    @DatabaseField(defaultValue = "0")
    public Integer receiver_type;

    @DatabaseField
    public String group_id;// 当当前信息为群信息时有此字段

    /**
     * Also unboxed by parseContent, parseNotifyContent and their comparisons, so those methods
     * need a non-null value.
     */
    @DatabaseField(canBeNull = false)
    public Integer message_type;// 消息类型
    @DatabaseField
    public String source_image_url;
    @DatabaseField
    public String thumb_image_url;
    @DatabaseField
    public String created_at;// 信息生成时间
    @DatabaseField
    public String content;

    /**
     * Not annotated, so it is never written to or read from the table.
     */
    public String fix_type;

    @DatabaseField
    public String audio_length;
    @DatabaseField
    public String audio_path;
    @DatabaseField(defaultValue = "0")
    public Integer send_state;
    /*
    * 筛选信息
    * */
    @DatabaseField
    public String select_info;

    /**
     * Not persisted; parseContent fills it with the first parsed Detail as a side effect.
     */
    public Detail detail;
    @DatabaseField(defaultValue = "0")
    public Integer is_read;

    public boolean isFixed;
    @DatabaseField(defaultValue = "0")
    public Integer is_read_static;

    @DatabaseField
    public String message_source;

    public String receivers;


    public Message() {

    }


    public Integer getReceiver_type() {
        return receiver_type;
    }

    public void setReceiver_type(Integer receiver_type) {
        this.receiver_type = receiver_type;
    }

    /**
     * Orders by created_at in reverse. If this has "a" and the other has "b", "b".compareTo("a")
     * is positive, so this sorts after the other and larger timestamps come first. Any non-Message
     * compares as equal (0), and a null created_at on either side throws.
     */
    @Override
    public int compareTo(Object o) {
        return o instanceof Message ? ((Message) o).created_at.compareTo(this.created_at) : 0;
    }

    /**
     * Unboxing getter: calling it before id is set throws NullPointerException.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public Integer getSender_type() {
        return sender_type;
    }

    public void setSender_type(Integer sender_type) {
        this.sender_type = sender_type;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public String getSource_image_url() {
        return source_image_url;
    }

    public void setSource_image_url(String source_image_url) {
        this.source_image_url = source_image_url;
    }

    public String getThumb_image_url() {
        return thumb_image_url;
    }

    public void setThumb_image_url(String thumb_image_url) {
        this.thumb_image_url = thumb_image_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAudio_path() {
        return audio_path;
    }

    public void setAudio_path(String audio_path) {
        this.audio_path = audio_path;
    }

    public String getAudio_length() {
        return audio_length;
    }

    public void setAudio_length(String audio_length) {
        this.audio_length = audio_length;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    /**
     * Object.clone copies fields one by one, so the copy shares the same detail object and strings
     * with the original. The catch cannot run because the class implements Cloneable.
     */
    @Override
    public Object clone() {
        Message o = null;
        try {
            o = (Message) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * Empty or null content is returned as it is. Types 2 and 3 give an empty string. Types 1 and
     * 5 or above take the first parsed Detail and store it in this.detail. That Detail yields
     * content_url when its title is set, or its content when only subject is set. Otherwise,
     * including on any parse error, the raw content is kept. Every other type returns the raw
     * content.
     */
    public String parseContent() {
        String tempContent = content;
        if (TextUtils.isEmpty(content)) {
            return tempContent;
        }
        // Example: message_type 7 with content {"title":"T","content_url":"u"} gives detail.title
        // "T", so the method returns "u" and leaves that Detail in this.detail.
        if ((1 == this.message_type) || (5 <= this.message_type)) {
            try {
                List<Detail> details = parseDetailList();
                if (details == null || details.size() == 0) {
                    tempContent = content;
                } else {
                    Detail d = details.get(0);
                    this.detail = d;
                    if (!StringUtil2.nullToEmpty(d.getTitle()).equals("")) {
                        tempContent = d.getContent_url();
                    } else if (!StringUtil2.nullToEmpty(d.getSubject()).equals("")) {
                        tempContent = d.getContent();
                    }
                }
            } catch (Exception e) {
            }
        } else if (2 == this.message_type) {
            tempContent = "";
        } else if (3 == this.message_type) {
            tempContent = "";
        }
        return tempContent;
    }

    /**
     * Notification text is built per message_type: fixed labels for 2, 3 and 4, raw content for
     * 17, and an empty string for unlisted types.
     */
    public String parseNotifyContent() {
        String tempContent = "";
        switch (message_type) {
            case 1:
            // Types 1, 5, 11 and 12 pass "" as the fallback, while 13 passes content. Type 13
            // therefore keeps the raw text when the first Detail has neither title nor content, or
            // when parsing throws.
            case 5:
            case 11:
            case 12:
                tempContent = processCommonTypeContent(tempContent);
                break;
            case 2:
                tempContent = "图片";
                break;
            case 3:
                tempContent = "音频";
                break;
            case 4:
                tempContent = "日常表现";
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 18:
                tempContent = processNewTypeContent(tempContent);
                break;
            case 13:
                tempContent = processCommonTypeContent(content);
                break;
            case 17:
                tempContent = content;
                break;
            default:
                break;
        }
        return tempContent;
    }

    /**
     * The title of the first Detail wins over its content. If nothing can be parsed, the raw
     * content is returned. The fallback argument is returned only when both text fields are empty
     * or an exception occurs.
     */
    private String processCommonTypeContent(String tempContent) {
        try {
            List<Detail> details = parseDetailList();
            if (details != null && details.size() > 0) {
                Detail d = details.get(0);
                if (!TextUtils.isEmpty(d.getTitle())) {
                    tempContent = d.getTitle();
                } else if (!TextUtils.isEmpty(d.getContent())) {
                    tempContent = d.getContent();
                }
            } else {
                tempContent = content;
            }
        } catch (Exception e) {
        }
        return tempContent;
    }

    /**
     * 解析新的消息类型的内容，内容为空时按第一个附件的类型取描述
     *
     * @param tempContent
     * @return
     */
    private String processNewTypeContent(String tempContent) {
        // content must be a JSON object. An array or primitive makes the cast throw, and the catch
        // returns the fallback unchanged.
        try {
            if (!TextUtils.isEmpty(content)) {
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(content);
                if (jsonObject.has("content")) {
                    tempContent = jsonObject.get("content").getAsString();
                }
                // 消息内容为空，去判断附件
                if (TextUtils.isEmpty(tempContent) && jsonObject.has("url")) {
                    List<AttachDescription> list = new ArrayList<>();
                    JsonArray attachList = jsonObject.get("url").getAsJsonArray();
                    Gson gson = new Gson();
                    // Gson fills the public fields of AttachDescription from each array element,
                    // and type is compared as a string.
                    list = gson.fromJson(attachList, new TypeToken<List<AttachDescription>>() {
                    }.getType());
                    if (CollectionUtil.isNotEmpty(list)) {
                        AttachDescription description = list.get(0);
                        if ("1001".equals(description.type)) {
                            tempContent = "图片";
                        } else if ("1002".equals(description.type)) {
                            tempContent = "音频";
                        } else if ("1003".equals(description.type)) {
                            tempContent = "附件";
                        }
                    }

                }
            }
        } catch (Exception e) {
        }
        return tempContent;

    }

    /**
     * Returns null for empty content, for content that does not parse, or for JSON that is neither
     * an object nor an array. A single object is wrapped in a one-element list, so callers always
     * read details.get(0) the same way.
     */
    public List<Message.Detail> parseDetailList() {
        List<Message.Detail> lists = null;
        Type type;
        if (TextUtils.isEmpty(this.content)) {
            return null;
        }
        try {
            JsonElement jsonElement = new JsonParser().parse(content);
            if (jsonElement.isJsonObject()) {
                type = new TypeToken<Message.Detail>() {
                }.getType();
                // Deserialized through GsonUtil rather than plain Gson. Any exception it throws is
                // caught below, and lists stays null.
                Message.Detail detail = GsonUtil.fromJson(content, type);
                lists = new ArrayList<Message.Detail>();
                lists.add(detail);
                return lists;

            } else if (jsonElement.isJsonArray()) {
                type = new TypeToken<List<Message.Detail>>() {
                }.getType();
                // An empty JSON array gives an empty list, which callers treat like null.
                lists = GsonUtil.fromJson(content, type);
            }

        } catch (Exception e) {
        }
        return lists;
    }

    public Integer getIs_come() {
        return is_come;
    }

    public void setIs_come(Integer is_come) {
        this.is_come = is_come;
    }

    /**
     * Stores the raw JSON string, while getSelect_info returns a parsed SelectInfo. The pair is
     * therefore not a symmetric bean property.
     */
    public void setSelect_info(String select_info) {
        this.select_info = select_info;
    }

    /**
     * Parses select_info again on every call. It returns null when GsonUtil throws DataParseError,
     * after printing the stack trace.
     */
    public SelectInfo getSelect_info() {
        SelectInfo info = null;
        try {
            info = GsonUtil.fromJson(select_info, SelectInfo.class);
        } catch (DataParseError dataParseError) {
            dataParseError.printStackTrace();
        }
        return info;
    }

    /**
     * Only a non-empty group_id marks a message as group chat; null and "" both mean one-to-one.
     */
    public boolean isGroupChat() {
        return !TextUtils.isEmpty(group_id);
    }

    public Integer getSend_state() {
        return send_state;
    }

    public void setSend_state(Integer send_state) {
        this.send_state = send_state;
    }

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public Integer getIs_read() {
        return is_read;
    }

    public void setIs_read(Integer is_read) {
        this.is_read = is_read;
    }

    public Integer getIs_all_read() {
        return is_all_read;
    }

    public void setIs_all_read(Integer is_all_read) {
        this.is_all_read = is_all_read;
    }

    public Integer getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(Integer is_sign) {
        this.is_sign = is_sign;
    }


    /**
     * One parsed entry of a message's JSON content. It is not a database table, and the fields
     * named in the JSON map onto it through Gson.
     */
    public static class Detail implements Serializable, Cloneable {
        public int sourcetype;
        public String rcode;
        public String title;
        public String content_url;
        public String image_url;
        public String content;
        public String format;
        /**
         * Private, unlike most siblings, but Gson still fills it by reflection; parseContent reads
         * it through getSubject.
         */
        private String subject;
        public String studentId;

        private String batch_id;
        private String item_id;
        private String item_type;

        public String getFormat() {
            return format;
        }

        public String getItem_type() {
            return item_type;
        }

        public void setItem_type(String item_type) {
            this.item_type = item_type;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent_url() {
            return content_url;
        }

        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public int getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(int sourcetype) {
            this.sourcetype = sourcetype;
        }

        public String getRcode() {
            return rcode;
        }

        public void setRcode(String rcode) {
            this.rcode = rcode;
        }

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public String getBatch_id() {
            return batch_id;
        }

        public void setBatch_id(String batch_id) {
            this.batch_id = batch_id;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        /**
         * Shallow copy by Object.clone, with every field copied directly.
         */
        @Override
        public Object clone() {
            Detail o = null;
            try {
                o = (Detail) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return o;
        }
    }

    public String getFix_type() {
        return fix_type;
    }

    public void setFix_type(String fix_type) {
        this.fix_type = fix_type;
    }

    public boolean isFixed() {
        return isFixed;
    }

    public void setIsFixed(boolean fixed) {
        isFixed = fixed;
    }

    public Integer getIs_read_static() {
        return is_read_static;
    }

    public void setIs_read_static(Integer is_read_static) {
        this.is_read_static = is_read_static;
    }


    /**
     * 读取content中的sub_type，无法解析时返回0
     *
     * @return 返回int 类型的
     */
    public int getSubType() {
        // Returns 0 when content is empty, is not a JSON object, has no "sub_type" (get returns
        // null and the call throws), or holds a value that getAsInt cannot convert.
        int type = 0;
        if (!TextUtils.isEmpty(content)) {
            try {
                JsonParser parser = new JsonParser();
                JsonObject contentObject = (JsonObject) parser.parse(content);

                type = contentObject.get("sub_type").getAsInt();
            } catch (Exception e) {

            }
        }
        return type;
    }

    public String getMessage_source() {
        return message_source;
    }

    public void setMessage_source(String message_source) {
        this.message_source = message_source;
    }

    /**
     * In-memory int field, separate from Detail.subject and never persisted.
     */
    public int subject;

    /**
     * 将附件列表写入content的"url"字段
     *
     * @param list
     */
    public void setAttach_list(List<AttachDescription> list) {
        // Only works when content is already non-empty JSON. With empty content the list is
        // dropped and content stays as it was.
        if (!TextUtils.isEmpty(content)) {
            try {
                Gson gson = new Gson();
                ArrayMap<String, Object> json = new ArrayMap<String, Object>();
                // The whole object is read into a map so that its other keys survive the rewrite.
                // Only "url" is replaced, and the map is then serialized back into content. Parse
                // errors print a stack trace and leave content unchanged.
                json = gson.fromJson(new JsonParser().parse(content), json.getClass());
                json.put("url", list);
                this.content = GsonUtil.toJson(json);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 从content的"url"字段读取附件列表，失败时返回null
     */
    public List<AttachDescription> getAttach_list() {
        // Returns null when content is empty, is not a JSON object, lacks "url", or has a "url"
        // that is not an array. An empty array gives an empty list.
        if (!TextUtils.isEmpty(content)) {
            try {
                List<AttachDescription> list = new ArrayList<>();
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(content);
                JsonArray attachList = jsonObject.get("url").getAsJsonArray();
                Gson gson = new Gson();
                list = gson.fromJson(attachList, new TypeToken<List<AttachDescription>>() {
                }.getType());
                return list;

            } catch (Exception e) {

            }
        }
        return null;
    }
}
