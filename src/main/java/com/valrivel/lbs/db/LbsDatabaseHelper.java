/*
 * Names and versions the LBS database and builds its schema through LbsDataAccess. Creation makes
 * six tables. Each upgrade rebuilds the user table, and an upgrade to version 4 also drops three
 * older tables and creates five current ones.
 */
package com.valrivel.lbs.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.support.ConnectionSource;
import com.valrivel.common.orm.api.VcomDatabaseHelper;
import com.valrivel.lbs.datafactory.table.BaiMingDan;
import com.valrivel.lbs.datafactory.table.CircleAreaTable;
import com.valrivel.lbs.datafactory.table.FamilyNum;
import com.valrivel.lbs.datafactory.table.MianDaRao;
import com.valrivel.lbs.datafactory.table.MuteModeTable;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.datafactory.table.QinQingHao;
import com.valrivel.lbs.datafactory.table.SettingResultTable;
import com.valrivel.lbs.datafactory.table.WhiteList;

/**
 * 数据库
 * <p/>
 * 使用ORM框架
 */
public class LbsDatabaseHelper extends VcomDatabaseHelper {

    /**
     * Raising this runs onUpgrade; its table swap is tied to version 4, so going to 5 would only
     * rebuild the user table.
     */
    public static final int DB_VERSION = 4;
    public static final String DB_NAME = "lbs_db";
    private static Context appContext;
    private static LbsDatabaseHelper instance;
    private static final String TAG = "LbsDbHelper";

    LbsDatabaseHelper(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, databaseVersion);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connection) {

        Log.d(TAG, "===========database create");
        // getInstance returns the existing LbsDataAccess singleton when one is built; the
        // appContext argument is used only if none exists.
        LbsDataAccess dao = LbsDataAccess.getInstance(appContext);

        dao.createTable(PingAnTongUserTable.class);//数据库---孩子列表
        dao.createTable(MuteModeTable.class);//数据库---勿扰模式

        dao.createTable(SettingResultTable.class);//数据库---推送详情表
        dao.createTable(WhiteList.class);//数据库---设备白名单
        dao.createTable(FamilyNum.class);//数据库---亲情号码
        dao.createTable(CircleAreaTable.class);//数据库---地理围栏

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connection, int oldVersion, int newVersion) {

        Log.d("debug", "===========database version upgrade from " + oldVersion + "to " + newVersion);

        LbsDataAccess dao = LbsDataAccess.getInstance(appContext);
        // Every upgrade drops and recreates the user table, so stored card rows are lost until
        // they are written again, for example through UserInfoDao.saveCardInfos.
        dao.dropTable(PingAnTongUserTable.class);
        dao.createTable(PingAnTongUserTable.class);

        // Example: going from 3 to 4 drops the three old tables and creates the five current ones,
        // which onCreate builds directly on a fresh database.
        if (newVersion == 4) {

            //勿扰名单
            dao.dropTable(MianDaRao.class);
            //白名单
            dao.dropTable(BaiMingDan.class);
            //亲情号码表
            dao.dropTable(QinQingHao.class);


            dao.createTable(MuteModeTable.class);//数据库---勿扰模式

            dao.createTable(SettingResultTable.class);//数据库---推送详情表
            dao.createTable(WhiteList.class);//数据库---设备白名单
            dao.createTable(FamilyNum.class);//数据库---亲情号码
            dao.createTable(CircleAreaTable.class);//数据库---地理围栏
        }

    }

}
