/*
 * Stores and queries homework message rows in the local database through DbHelper, covering read
 * flags, paging, and submission and correction progress. saveNewContent and replaceDraft clear
 * every existing draft (status BoxedCodes.THREE), of any message type, before inserting one, which
 * keeps a single draft. Listing leaves drafts out, but the read-flag updates don't filter on
 * status. Most errors are printed and turned into false, null or zero results.
 */
package com.obteria.macyandlarry.database;

import android.text.TextUtils;

import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.constants.BoxedCodes;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.StringUtil;

import java.sql.SQLException;
import java.util.List;

public class HwContentDao {
    /**
     * Number of rows per page in listByTypeWithOffset.
     */
    private int pageSize = 10;

    /**
     * Counts rows of the given type whose is_read is 0. A SQL error yields 0.
     */
    public long countUnreadByType(Integer type) {
        long count=0;
        QueryBuilder queryBuilder = DbHelper.getInstance(UxinApplication.getContext()).queryBuilder(HWContent.class);
        try {
            queryBuilder.where().eq("is_read", 0).and().eq("message_type", type);
            count = queryBuilder.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns a draft of any message type, or null; findDraftByType filters by type.
     */
    public HWContent getDraft(){
        HWContent item = null;
        try {
           QueryBuilder queryBuilder =DbHelper.getInstance(UxinApplication.getContext()).getQueryBuilder(HWContent.class);
           queryBuilder.where().eq("statu", BoxedCodes.THREE);
             item = (HWContent)DbHelper.getInstance(UxinApplication
                    .getContext()).queryObject(HWContent.class, queryBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
    /**
     * offset counts rows, not pages: offset 20 with pageSize 10 returns rows 21 to 30 of the
     * ordered result.
     */
    public  List<HWContent> listByTypeWithOffset(int offset,int messageType) {
        List<HWContent> hwItems = null;
        try {
            QueryBuilder queryBuilder = DbHelper.getInstance(UxinApplication.getContext()).getQueryBuilder(HWContent.class);
            final Where where = queryBuilder.where();
            where.eq("message_type", messageType);
            where.and();
            where.ne("statu", BoxedCodes.THREE);
            UserSession userSession = UserSession
                    .getInstance(UxinApplication.getContext());
            String userType = userSession.getType();
            // When the user type equals the mode-three value, rows sort by is_correct ascending;
            // otherwise they sort by is_submit ascending. Ties fall back to the newest create_at
            // first.
            if (userType.equals(AppConfig
                    .getInstance().getModeThree())) {
                queryBuilder.orderBy("is_correct", true).orderBy("create_at", false);
            } else {
                queryBuilder.orderBy("is_submit", true).orderBy("create_at", false);
            }
            queryBuilder.offset((long) offset);
            queryBuilder.limit((long) pageSize);
            hwItems = DbHelper.getInstance(UxinApplication.getContext()).queryList(HWContent.class, queryBuilder);
            // An empty page returns null rather than an empty list, so callers must null-check. A
            // thrown error also returns null.
            if (hwItems.size() == 0) {
                return null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return hwItems;
    }




    /**
     * Sets is_read to 1 for every row of the type, drafts included.
     */
    public  void  markAllReadByType(int type){
        UpdateBuilder builder = DbHelper.getInstance(UxinApplication.getContext()).getDao(HWContent.class).updateBuilder();
        try {
            final Where where = builder.updateColumnValue("is_read", 1).where();
            where.eq("message_type",type);
            builder.setWhere(where);
            DbHelper.getInstance(UxinApplication.getContext()).update(HWContent.class, builder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * flag is written exactly as given, so this can also mark a message unread.
     */
    public  void  markReadById(String messageId,int flag){
        UpdateBuilder builder = DbHelper.getInstance(UxinApplication.getContext()).getDao(HWContent.class).updateBuilder();
        try {
            final Where where = builder.updateColumnValue("is_read", flag).where();
            where.eq("message_id",messageId);
            builder.setWhere( where );
            DbHelper.getInstance(UxinApplication.getContext()).update(HWContent.class,builder);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

   /**
    * Works like markReadById for every message_id in array, through an IN clause.
    */
   public void markReadByIds(String[] array,int flag){
       UpdateBuilder builder = DbHelper.getInstance(UxinApplication.getContext()).getDao(HWContent.class).updateBuilder();
       try {
           final Where where = builder.updateColumnValue("is_read", flag).where();
           where.in("message_id", array);
           builder.setWhere(where);
           DbHelper.getInstance(UxinApplication.getContext()).update(HWContent.class, builder);
       } catch (SQLException e) {
           e.printStackTrace();
       }
    }

    /**
     * Returns true only when DbHelper reports at least one updated row for the item.
     */
    public boolean updateContent(HWContent item) {
        boolean result = false;
        try {
            if (DbHelper.getInstance(UxinApplication
                    .getContext()).update(HWContent.class,
                    item) > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Forces the type and the draft status onto content before inserting it, replacing any
     * previous draft.
     */
    public boolean saveNewContent(HWContent content ,int messageType){
        boolean result = false;
        try {
            this.clearDrafts();
            content.message_type = messageType;
            content.statu = BoxedCodes.THREE;
           if( DbHelper.getInstance(UxinApplication
                    .getContext()).insert(HWContent.class,
                    content)>0){
               result=true;
           }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns false both when is_all_correct isn't 1 and when no row has this message_id.
     */
    public  boolean isAllCorrect(String messageId){
        boolean result=false;
        final HWContent item = findById(messageId);
        if (item != null) {
            if(item.is_all_correct==1){
                result=true;
            }
        }
        return result;
    }
    /**
     * Batch insert that returns true when the reported count is above zero.
     */
    public boolean insertContents(List<HWContent> list) {
        boolean result = false;
        try {
            if( DbHelper.getInstance(UxinApplication
                    .getContext()).insert(HWContent.class,
                    list) > 0) {
                result=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    public  HWContent findDraftByType(int messageType){
        HWContent last_item = null;
        try {
            QueryBuilder queryBuilder =DbHelper.getInstance(UxinApplication.getContext()).getQueryBuilder(HWContent.class);
            queryBuilder.where().eq("message_type", messageType).and().eq("statu", BoxedCodes.THREE);
            last_item = (HWContent)DbHelper.getInstance(UxinApplication
                    .getContext()).queryObject(HWContent.class, queryBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return last_item;
    }
    /**
     * Matches the argument against the message_id column. Returns null when no row matches or the
     * query throws.
     */
    public HWContent findById(String userName) {
        HWContent last_item = null;
        try {
            QueryBuilder queryBuilder =DbHelper.getInstance(UxinApplication.getContext()).getQueryBuilder(HWContent.class);
            queryBuilder.where().eq("message_id", userName);
            last_item = (HWContent)DbHelper.getInstance(UxinApplication
                    .getContext()).queryObject(HWContent.class, queryBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return last_item;
    }
    // Deletes every row stored with the draft status.
    public  boolean clearDrafts(){
        // The result is true when the two delete counts add up to more than zero, so it is false
        // when no draft existed.
        boolean result=false;
        try {
            DeleteBuilder builder = DbHelper.getInstance(UxinApplication.getContext()).getDao(HWContent.class).deleteBuilder();
            final Where<Object, Object> where = builder.where();
            where.eq("statu", BoxedCodes.THREE);
            int deleted = builder.delete();
            if( deleted + DbHelper.getInstance(UxinApplication
                    .getContext()).delete(HWContent.class, builder)>0){
                result=true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Clears drafts, then serializes the attachment list and selection info into their JSON text
     * columns before inserting. The row's statu stays as the caller set it.
     */
    public boolean saveContentWithJson(HWContent content) {
        boolean result = false;
        try {
            this.clearDrafts();
            content.attach_json = GsonUtil.toJson(content.getAttach_list());
            content.send_info_json = GsonUtil.toJson(content.getSelect_info());
            if( DbHelper.getInstance(UxinApplication
                    .getContext()).insert(HWContent.class,
                    content) > 0) {
                result=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Applies server submit counts to local rows, skipping entries that have no message_id or no
     * local row. The result ANDs the outcome of each update, and an exception stops the loop and
     * returns whatever has accumulated.
     */
    public boolean updateSubmitStatus(List<HWContentStatus.HwMsgsEntity> hwMsgs) {
        boolean result = true;
        try {
            for (HWContentStatus.HwMsgsEntity item : hwMsgs) {
                if (TextUtils.isEmpty(item.message_id)) {
                    continue;
                }
                HWContent hw = this
                        .findById(item.message_id);
                if (hw != null) {
                    int submitNum = item.getSubmitNum();
                    int totalNum = hw.getTotal_num();
                    // is_all_post becomes 1 once submissions reach a positive total, for example
                    // 30 of 30. A total of 0 never sets it, and nothing here resets it to 0.
                    if (totalNum > 0) {
                        if (totalNum <= submitNum) {
                            hw.is_all_post = 1;
                        }
                    }
                    hw.submit_num = submitNum;
                    // avg_time arrives as text and is parsed into cost_time.
                    hw.cost_time = StringUtil.parseInt(item.avg_time);
                    result &= this.updateContent(hw);
                }

            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }

    /**
     * The status is set before the insert, so after clearDrafts the new row is the only draft.
     */
    public boolean replaceDraft(HWContent draft) {
        boolean result = false;
        try {
            draft.statu = BoxedCodes.THREE;
            this.clearDrafts();
            if( DbHelper.getInstance(UxinApplication.getContext()).insert(HWContent.class,draft)>0){
                result=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }



    /**
     * Marks a message corrected and sets is_read back to 0, so it shows as unread again. Returns
     * false only when the row is missing or an exception occurs; the update's row count is
     * ignored.
     */
    public boolean markCorrect(String hwId) {
        boolean result = true;
        try {

            HWContent msItem = this.findById(hwId);
            if (msItem != null) {
                Integer is_all_post = msItem.is_all_post;
                // All-correct needs is_all_post at 1 and the marking count from MessageThemeDao
                // equal to total_num, for example total_num 25 with 25 markings. The Integer is
                // unboxed for the comparison with the long.
                if (is_all_post != null
                        && is_all_post == 1) {
                    MessageThemeDao dao = new MessageThemeDao();
                    long total = dao.countMarking(msItem.message_id);
                    Integer total_num = msItem.getTotal_num();
                    if (total_num != null) {
                        if (total_num == total) {
                            msItem.is_all_correct = 1;
                        }
                    }
                }
                msItem.is_correct = 1;
                msItem.is_read = 0;
                DbHelper.getInstance(UxinApplication
                        .getContext()).update(HWContent.class,
                        msItem);
            } else {
                result = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    /**
     * Works like markCorrect but leaves is_read unchanged.
     */
    public boolean markCorrectKeepRead(String hwId) {
        boolean result = true;
        try {

            HWContent msItem = this.findById(hwId);
            if (msItem != null) {
                Integer is_all_post = msItem.is_all_post;
                if (is_all_post != null
                        && is_all_post == 1) {
                    MessageThemeDao dao = new MessageThemeDao();
                    long total = dao.countMarking(msItem.message_id);
                    Integer total_num = msItem.getTotal_num();
                    if (total_num != null) {
                        if (total_num == total) {
                            msItem.is_all_correct = 1;
                        }
                    }
                }
                msItem.is_correct = 1;
                DbHelper.getInstance(UxinApplication
                        .getContext()).update(HWContent.class,
                        msItem);
            } else {
                result = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
    /**
     * Sets is_submit to 1. Returns false when no row has this message_id or the update throws.
     */
    public  boolean markSubmitted(String hwId){
        boolean result = true;
        try {

            HWContent msItem = this.findById(hwId);
            if (msItem != null) {
                msItem.is_submit = 1;
                DbHelper.getInstance(UxinApplication
                        .getContext()).update(HWContent.class,
                        msItem);
            } else {
                result = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }





}
