/*
 * Builds a two-line list of schools from the local ORMLite tables, pairing each snschool row with
 * its newest message log entry, then sets every unread message log row to read. onCreate first
 * reads the optional sender_id extra, which loadSchools uses to pick the row to scroll to.
 * markRead runs only after the list is built. Both steps catch and print any exception, so a
 * database failure leaves an empty or partial list instead of closing the screen.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.entity.SnSchool;
import com.obteria.macyandlarry.entity.SnSendmessagelog;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注的学校号列表: every school number in snschool with its latest message. Opening the list reads
 * the school number messages, so they leave the unread count.
 */
public class SchoolNoAttentionListActivity extends BaseActivity {

    /**
     * Null when the intent carries no extras; then no row is scrolled to.
     */
    private String senderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_school_no_attention);
        if (getIntent().getExtras() != null) {
            senderId = getIntent().getExtras().getString("sender_id");
        }
        ImageButton back = (ImageButton) findViewById(R.id.image_btn_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadSchools();
        markRead();
    }

    /**
     * Rows keep the order of snschool. The row of the school whose latest message came from
     * sender_id is scrolled to.
     */
    private void loadSchools() {
        ListView listView = (ListView) findViewById(R.id.list_view);
        List<Map<String, String>> rows = new ArrayList<>();
        // -1 means no row has matched yet. The selected < 0 test below keeps the first match.
        int selected = -1;
        try {
            RuntimeExceptionDao<SnSchool, Integer> schoolDao = DbHelper.getInstance(this).getDao(SnSchool.class);
            RuntimeExceptionDao<SnSendmessagelog, Integer> logDao = DbHelper.getInstance(this).getDao(SnSendmessagelog.class);
            for (SnSchool school : schoolDao.queryForAll()) {
                // Ordered newest first by createTime, so queryForFirst returns this school's
                // latest log, or null if it has none.
                SnSendmessagelog last = logDao.queryBuilder().orderBy("createTime", false)
                        .where().eq("schoolId", school.school_id).queryForFirst();
                Map<String, String> row = new HashMap<>();
                row.put("name", school.school_name);
                // A school without any log still gets a row, showing the placeholder string
                // instead of being skipped.
                row.put("content", last != null ? last.getContent() : getString(R.string.core2_school_no_nomsg));
                if (last != null && senderId != null && senderId.equals(last.getSenderId()) && selected < 0) {
                    // rows.size() before the add is the index this row will take. For example,
                    // with two rows already added, the match becomes position 2.
                    selected = rows.size();
                }
                rows.add(row);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "content"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The empty view also shows when the query failed before the first row was added.
        findViewById(R.id.nothing).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        if (selected >= 0) {
            listView.setSelection(selected);
        }
    }

    private void markRead() {
        try {
            RuntimeExceptionDao<SnSendmessagelog, Integer> logDao = DbHelper.getInstance(this).getDao(SnSendmessagelog.class);
            UpdateBuilder<SnSendmessagelog, Integer> builder = logDao.updateBuilder();
            // Sets isRead to 1 on every row with isRead 0, across all schools, not only the rows
            // listed.
            builder.updateColumnValue("isRead", 1).where().eq("isRead", 0);
            builder.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
