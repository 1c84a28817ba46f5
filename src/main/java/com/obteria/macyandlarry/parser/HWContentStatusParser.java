/*
 * Converts a statistics response into an HWContentStatus: parseHWContentStatus maps the whole
 * source to NoticeStaticInfo through GsonUtil and NoticeStaticInfoToken, then copies each
 * statistical_nums entry into a new HwMsgsEntity. Unlike the org.json parsers here it has no catch
 * block, so this class wraps nothing in DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.entity.NoticeStaticInfo;
import com.obteria.macyandlarry.entity.NoticeStaticInfo$StatisticalInfosEntity;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class HWContentStatusParser implements Parser {

    @Override
    public Object parse(String in) throws DataParseError {
        return parseHWContentStatus(in);
    }
    public HWContentStatus parseHWContentStatus(String source) throws DataParseError{
        NoticeStaticInfo noticeStaticInfo = GsonUtil.fromJson(source, new NoticeStaticInfoToken());
        List<NoticeStaticInfo$StatisticalInfosEntity> statistical_nums= noticeStaticInfo.statistical_nums;
        HWContentStatus hwContentStatus = null;
        // Null or empty statistical_nums returns null instead of an object with an empty hw_msgs
        // list.
        if(statistical_nums != null && statistical_nums.size()>0){
            hwContentStatus = new HWContentStatus();
            hwContentStatus.hw_msgs = new ArrayList<HWContentStatus.HwMsgsEntity>();
            int count = statistical_nums.size();
            // Only message_id and read_num are copied; with three entries, hw_msgs ends up with
            // three items in the same order.
            for(int i =0;i<count;i++){
                HWContentStatus.HwMsgsEntity hwMsgsEntity = new HWContentStatus.HwMsgsEntity();
                NoticeStaticInfo$StatisticalInfosEntity statisticalInfosEntity = statistical_nums.get(i);
                hwMsgsEntity.message_id = statisticalInfosEntity.message_id;
                hwMsgsEntity.read_num = statisticalInfosEntity.read_num;
                hwContentStatus.hw_msgs.add(hwMsgsEntity);
            }
        }
        return hwContentStatus;
    }
}
