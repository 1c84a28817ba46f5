/*
 * Screen listing a student's whitelist numbers. On each resume it requests the list from the
 * server for the student's card; item clicks, long clicks and the top-right button are handled by
 * separate listener classes. saveBeans and saveWhiteList each clear the whitelist table before
 * writing, so local storage is rebuilt from scratch. clearNumber blanks one entry, joins every
 * number with commas and sends the whole list back as an update. The student comes from the
 * launching intent and is kept across recreation under the stusave key.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.datafactory.bean.WhiteListBean;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.datafactory.table.WhiteList;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.ui.adapter.WhiteListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;
import java.util.Map;

/**
 * 白名单
 *
 */
public class WhiteListActivity extends BaseActivity {
    protected ListView listView;
    protected WhiteListAdapter adapter;
    /**
     * The list this screen last held; clearNumber edits it in place, and it may be null before any
     * load.
     */
    List<WhiteList>whiteList;
    /**
     * Student whose card id selects the whitelist; onCreate needs it from the intent, because it
     * calls getCardname on it.
     */
    PingAnTongUserTable student;
    LbsDataAccess dbHelper;
    /**
     * Rebuilds the table from server beans: bean i is looked up as id i+1. A found row is written
     * back unchanged, so the bean's mobile only fills rows that had to be created, which also get
     * the student's user and card ids.
     */
    void saveBeans(List<WhiteListBean> beans) {
        dbHelper.clearTable("whitelist");
        for (int i = 0; i < beans.size(); i++) {
            WhiteList wl = dbHelper.queryWhiteListById(student,i+1);
            if (wl == null) {
                wl = new WhiteList();
                wl.setUserId(student.getUserId());
                wl.setCardid(student.getCardid());
                wl.setNumber(beans.get(i).getMobile());
            }
            dbHelper.insertOrUpdate(WhiteList.class, wl);
        }
    }
    /**
     * The card id is set on the shared LbsApi instance just before the call, because getWhiteList
     * receives no card of its own; replies go to WhiteListLoadListener and failures to
     * WhiteListReloadErrorListener.
     */
    private void fetchWhiteList(){

       WhiteListReloadErrorListener errorListener = new WhiteListReloadErrorListener(this);
        WhiteListLoadListener responseListener = new WhiteListLoadListener(this);
         LbsApi.getInstance().setCardId(student.getCardid());
        LbsApi.getInstance().getWhiteList(this, null, responseListener, errorListener);
    }
    /**
     * Replaces the whole local table with the given list; an empty list leaves the table empty.
     */
    void saveWhiteList(List<WhiteList> whiteList) {
        dbHelper.clearTable("whitelist");
        for (WhiteList white : whiteList) {
            dbHelper.insertOrUpdate(WhiteList.class, white);
        }
    }
    /**
     * Joins the numbers with commas and drops the trailing comma: A, B, C gives "A,B,C", and a
     * blanked entry keeps its slot, so A, "", C gives "A,,C". A null or empty list gives the empty
     * string.
     */
    private String joinNumbers(List<WhiteList> whiteList) {
        String number = "";
        if (whiteList != null && whiteList.size() > 0) {
            for (WhiteList white : whiteList) {
                number += white.getNumber() + ",";
            }
            number = number.substring(0, number.length() - 1);
        }

        return number;
    }
    /**
     * Blanks the number at index instead of removing it, so later entries keep their positions,
     * then posts the full joined list as the data parameter. An index outside the list blanks
     * nothing, and the unchanged list is sent.
     */
    void clearNumber(int index) {

        WhiteListLoadErrorListener errorListener = new WhiteListLoadErrorListener(WhiteListActivity.this);
        WhiteListDeleteListener responseListener = new WhiteListDeleteListener(WhiteListActivity.this,index);

        if (whiteList != null && whiteList.size() > 0) {
            for (int i = 0; i < whiteList.size(); i++) {
                if (i == index) {
                    whiteList.get(i).setNumber("");
                }
            }

        }
        String number = joinNumbers(whiteList);
        Log.d("debug", " para: " + number);
        Map<String, String> para = new ArrayMap<String, String>();
        para.put("data", number);
         LbsApi.getInstance().setCardId(student.getCardid());
        LbsApi.getInstance().updateWhiteList(this, para, responseListener, errorListener);
    }

    /**
     * The title shows whitelist_set followed by the student's card name in parentheses; the list
     * starts empty until fetchWhiteList's reply arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lbs_whitelist);
        super.initBackButton();
        dbHelper = LbsDataAccess.getInstance(this);
        Intent intent = getIntent();
        if (intent.hasExtra("student")) {
            student = (PingAnTongUserTable) intent.getSerializableExtra("student");

        }
        super.initBackButton();
        ImageButton menuBtn = (ImageButton)findViewById(R.id.image_btn_right);
        menuBtn.setVisibility(View.VISIBLE);
        menuBtn.setImageResource(R.drawable.ico_action);
        // The top-right button is made visible with the action icon and handled by
        // AddWhiteListClickListener.
        menuBtn.setOnClickListener(new AddWhiteListClickListener(this));

        listView = (ListView)findViewById(R.id.list);
        TextView titleView = (TextView)findViewById(R.id.title);
        String bindNumber = student.getCardname();
                titleView.setText(getResources().getString(R.string.whitelist_set) + "(" + bindNumber + ")");
        adapter = new WhiteListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WhiteListItemClickListener(this));
        listView.setOnItemLongClickListener(new WhiteListItemLongClickListener(this));
    }
    /**
     * Runs after onCreate, so it only replaces the student already read from the intent there.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        student = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");

    }
    /**
     * The list is requested again every time the screen comes back, such as after returning from
     * another screen.
     */
    @Override
    protected void onResume() {


        fetchWhiteList();
        super.onResume();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Besides the base state, only student is kept; the key must match onRestoreInstanceState.
        outState.putSerializable("stusave", student);

    }
}
