/*
 * Carries the per-message read counts listed in statistical_nums.
 */
package com.obteria.macyandlarry.entity;

import java.util.List;

public class NoticeStaticInfo {
    /**
     * message_id : 1235
     * read_num : 1
     */

    public List<NoticeStaticInfo$StatisticalInfosEntity> statistical_nums;


}
