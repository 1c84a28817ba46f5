/*
 * Maps a sent-message log row for ORMLite, with content, sender, school, message id, creation time
 * and a read flag, plus plain accessors.
 */
package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Implements Serializable so a row can be passed whole between components; it declares no
 * serialVersionUID.
 */
public class SnSendmessagelog implements  ApplicationEntity,Serializable {

    // Fields    

     @DatabaseField(canBeNull = false)
     private Integer id;
     /**
      * Every column except id may be null; ORMLite fills these fields by reflection, so the
      * no-argument constructor must stay.
      */
     @DatabaseField(canBeNull = true)
     private String content;
     @DatabaseField(canBeNull = true)
     private Date createTime;
     @DatabaseField(canBeNull = true)
     private String senderId;
     @DatabaseField(canBeNull = true)
     private String schoolId;
     @DatabaseField(canBeNull = true)
     private Integer messageId;
     /**
      * isRead is stored as "0" in the column default when the row is inserted without a value; its
      * accessors are named is_read and setIs_read.
      */
     @DatabaseField(canBeNull = true,defaultValue = "0")
     private Integer isRead;
    


    // Constructors

    /** default constructor */
    public SnSendmessagelog() {
    }

    
    /**
     * A Timestamp is a Date subclass, so it is stored directly in the Date field. messageId,
     * schoolId and isRead are left null.
     */
    public SnSendmessagelog(Integer id, String content, String senderId, Timestamp createTime) {
        this.id = id;
        this.content = content;
        this.senderId = senderId;
        this.createTime = createTime;
    }

    
    /** minimal constructor */
    public SnSendmessagelog(Integer id) {
        this.id = id;
    }

    
    

    // Property accessors
    

    public String getContent() {
        return this.content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getId() {
        return this.id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSenderId() {
        return this.senderId;
    }
    
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public Integer is_read() {
        return isRead;
    }

    public void setIs_read(Integer isRead) {
        this.isRead = isRead;
    }

}
