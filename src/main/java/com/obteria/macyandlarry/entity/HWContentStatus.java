/*
 * Holds per-message status as a list of entries, each carrying comma-joined id strings that are
 * split into lists when read. HWContent uses an entry's parent_ids to work out which receivers are
 * still missing; hasContent guards against a null or empty list.
 */
package com.obteria.macyandlarry.entity;

import com.obteria.macyandlarry.util.CollectionUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;

public class HWContentStatus  implements Serializable {

    public  List<HwMsgsEntity> hw_msgs;
    public  static class HwMsgsEntity  implements Serializable{
        public static final String SPLIT_SYMBOL = ",";
        public String message_id;
        public String hw_ids;
        public String  parent_ids;// 已完成的家长id
        public String  avg_time; //  平均用时
        public int  read_num; // 浏览数

        private  List<String> idsToList(String ids){
            return  CollectionUtil.splitToList(ids);
        }
        /**
         * Duplicates collapse here, e.g. ids a,a,b give a set of two, while getSubmitNum counts
         * all three.
         */
        public  HashSet<String> getSubmitList() {
            List<String> submitLIst = idsToList(parent_ids);
            HashSet<String> set = new HashSet<>();
            set.addAll(submitLIst);
            return set;
        }
        // 已完成的家长id个数
        public int getSubmitNum() {
            return idsToList(parent_ids).size();
        }

    }
    public boolean hasContent() {
        return hw_msgs != null && !hw_msgs.isEmpty();
    }
}
