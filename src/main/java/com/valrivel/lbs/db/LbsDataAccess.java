/*
 * Provides singleton data access over the LBS database, built on VcomDBO with an
 * LbsDatabaseHelper. Each query method filters by the card id and user id taken from a
 * PingAnTongUserTable row, using ORMLite builders for single rows and lists and raw SQL for paged
 * results. Query failures are printed and turned into null or an empty list instead of being
 * thrown, so callers must check the result.
 */
package com.valrivel.lbs.db;

import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.obteria.macyandlarry.database.DbHelper;
import com.valrivel.common.orm.api.VcomDBO;
import com.valrivel.lbs.datafactory.table.FamilyNum;
import com.valrivel.lbs.datafactory.table.MuteModeTable;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.datafactory.table.SettingResultTable;
import com.valrivel.lbs.datafactory.table.WhiteList;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库访问类
 */
public class LbsDataAccess extends VcomDBO {
    private static LbsDataAccess instance;
    private Context context;

    private LbsDataAccess(Context context) {
        super(new LbsDatabaseHelper(context, LbsDatabaseHelper.DB_NAME, LbsDatabaseHelper.DB_VERSION));
        this.context = context;
    }

    /**
     * Synchronized lazy creation; only the first caller's context is kept, and later arguments are
     * ignored until release clears the instance.
     */
    public static synchronized LbsDataAccess getInstance(Context context) {
        if (instance == null) {
            instance = new LbsDataAccess(context);
        }
        return instance;
    }

    /**
     * 亲情号码查询
     */
    public FamilyNum queryFamilyNum(PingAnTongUserTable table, String type) {
        FamilyNum obj = null;
        try {
            // Matches the family-number entry named by type for this card and user; if the query
            // throws, null is returned, and a null table argument ends there too through the
            // caught exception.
            QueryBuilder<FamilyNum, String> builder = getQueryBuilder(FamilyNum.class);
            Where<FamilyNum, String> where = builder.where();
            where.eq("name", type);
            where.and();
            where.eq("cardid", table.getCardid());
            where.and();
            where.eq("userid", table.getUserId());
            obj = (FamilyNum) queryObject(FamilyNum.class, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


    public MuteModeTable queryMuteMode(PingAnTongUserTable user, int id) {
        MuteModeTable obj = null;
        try {
            // timerid picks one mute-mode timer of this card and user; errors give null.
            QueryBuilder<MuteModeTable, String> builder = getQueryBuilder(MuteModeTable.class);
            Where<MuteModeTable, String> where = builder.where();
            where.eq("userid", user.getUserId());
            where.and();
            where.eq("cardid", user.getCardid());
            where.and();
            where.eq("timerid", id);
            obj = (MuteModeTable) queryObject(MuteModeTable.class, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }


    /**
     * 设备白名单的批量查询
     */
    public List<WhiteList> queryWhiteLists(PingAnTongUserTable pu) {
        // Unlike querySettingResults, failure returns null here, not an empty list.
        List<WhiteList> list = null;
        try {
            QueryBuilder<WhiteList, String> qb = getQueryBuilder(WhiteList.class);
            Where<WhiteList, String> where = qb.where();
            where.eq("cardid", pu.getCardid());
            where.and();
            where.eq("userId", pu.getUserId());
            list = queryList(WhiteList.class, qb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    public List<SettingResultTable> querySettingResults(PingAnTongUserTable pu, int pageIndex, int pageSize) {
        List<SettingResultTable> list = new ArrayList<SettingResultTable>();
        try {
            String sql = "select * from settingresult where (cardId=?" +
                    " and userId=?)" +
                    " order by id desc";

            // Newest first by id. pageIndex is the SQL LIMIT offset in rows, not a page number:
            // pageIndex 20 with pageSize 10 gives the 21st to 30th newest rows, so page 3 of size
            // 10 needs offset 20.
            Cursor c = getReadableDatabase().rawQuery(sql + " limit " + pageIndex + "," + pageSize,
                    new String[]{String.valueOf(pu.getCardid()), String.valueOf(pu.getUserId())});
            // The inner finally closes the cursor even if reading a row throws; the outer catch
            // then returns whatever rows were already added.
            try {
                while (c.moveToNext()) {
                    SettingResultTable resulttable = new SettingResultTable();
                    String cardId = c.getString(c.getColumnIndex("cardId"));
                    String userId = c.getString(c.getColumnIndex("userId"));
                    String msg = c.getString(c.getColumnIndex("msg"));
                    String time = c.getString(c.getColumnIndex("time"));
                    resulttable.setCardId(cardId);
                    resulttable.setUserId(userId);
                    resulttable.setMsg(msg);
                    resulttable.setTime(time);
                    list.add(resulttable);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void clearTable(String tableName) {
        // Deletes every row and keeps the table; tableName goes into the SQL exactly as passed.
        sqlExecSQL("delete from " + tableName);
    }

    /**
     * 按id查询设备白名单
     */
    public WhiteList queryWhiteListById(PingAnTongUserTable pu, int id) {
        WhiteList obj = null;
        try {
            // Card and user are matched along with id, so an id belonging to another card or user
            // yields no row.
            QueryBuilder<WhiteList, String> builder = getQueryBuilder(WhiteList.class);
            Where<WhiteList, String> where = builder.where();
            where.eq("cardid", pu.getCardid());
            where.and();
            where.eq("userId", pu.getUserId());
            where.and();
            where.eq("id", id);
            obj = (WhiteList) queryObject(WhiteList.class, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Closes the app database (DbHelper), then drops the singleton so the next getInstance builds a
     * new helper. If close throws, the old instance is kept.
     */
    public void release(Context context) {
        try {
            DbHelper.getInstance(context).close();
            if (instance != null) {
                instance.getReadableDatabase().close();
                instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
