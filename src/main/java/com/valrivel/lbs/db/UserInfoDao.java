/*
 * Stores and reads card rows (PingAnTongUserTable) for the logged-in user through the
 * LbsDataAccess singleton. Cards from a bean list are written tagged with the session user's id,
 * and lookups go by that user id.
 */
package com.valrivel.lbs.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.lbs.datafactory.bean.CardInfoBean;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDao {
    private static UserInfoDao instance = new UserInfoDao();

    public static UserInfoDao getInstance() {
        return instance;
    }


    /**
     * Removes every row of user_info for all users, not only the session user.
     */
    public void clearUserInfo(Context cxt){
        LbsDataAccess dao=LbsDataAccess.getInstance(cxt);
        dao.sqlExecSQL("delete from user_info");
    }

    /**
     * Each card becomes one row tagged with the session user's id, which is looked up again for
     * every card in the loop.
     */
    public void saveCardInfos(Context cxt,List<CardInfoBean> cards){
        LbsDataAccess dao=LbsDataAccess.getInstance(cxt);
        for(CardInfoBean cibi:cards){
            dao.insertOrUpdate(PingAnTongUserTable.class,
					new PingAnTongUserTable(UserSession.getUser(cxt).getUserId(),cibi.getCardId(),cibi.getCardName(),cibi.getCardType(),cibi.getStuMobile(),cibi.getStuCode()));
        }
    }


    public boolean isTableEmpty(Context cxt,String table){
        boolean isempty=true;

        LbsDataAccess dao=LbsDataAccess.getInstance(cxt);
        SQLiteDatabase db = dao.getReadableDatabase();
        // rawQuery runs before the try, so a failure there is thrown to the caller; a failure
        // while reading the count returns true, as if the table were empty.
        Cursor c = db.rawQuery("select count(*) from " + table, null);
        try {
            c.moveToFirst();
            if (c.getInt(0) > 0) {
                isempty=false;
                c.close();
            } else {
                c.close();
            }

        } catch (Exception e) {
            c.close();
        }
        return isempty;
    }

    /**
     * 通过用户id获取卡信息
     */
    public PingAnTongUserTable getUserByUserId(Context context,String userId) {
        PingAnTongUserTable user=null;
        try {
            LbsDataAccess dao = LbsDataAccess.getInstance(context);
            QueryBuilder<PingAnTongUserTable, String> queryBuilder = dao.getQueryBuilder(PingAnTongUserTable.class);
            Where<PingAnTongUserTable, String> where = queryBuilder.where();
            where.eq("userId", userId);
            // Returns null when the query throws; CardKeyStore treats a null here as no card and
            // falls back to an empty default.
            user = (PingAnTongUserTable) dao.queryObject(PingAnTongUserTable.class, queryBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }


    /**
     * 查询全部用户
     */
    public ArrayList<PingAnTongUserTable> getAllUsers(Context context) {
        LbsDataAccess dao = LbsDataAccess.getInstance(context);
        ArrayList<PingAnTongUserTable> list = new ArrayList<PingAnTongUserTable>();
        QueryBuilder<PingAnTongUserTable, String> qb = dao.getQueryBuilder(PingAnTongUserTable.class);
        // Sorted by ascending id; with no try block, query errors reach the caller instead of
        // giving an empty list.
        qb.orderBy("id", true);
        list = (ArrayList<PingAnTongUserTable>) dao.queryList(PingAnTongUserTable.class, qb);
        return list;
    }
}
