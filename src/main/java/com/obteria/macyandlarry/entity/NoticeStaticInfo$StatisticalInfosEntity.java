/*
 * Gson-mapped read count for one message_id.
 */
package com.obteria.macyandlarry.entity;

public class NoticeStaticInfo$StatisticalInfosEntity {
    public String message_id;
    public int read_num;
}
