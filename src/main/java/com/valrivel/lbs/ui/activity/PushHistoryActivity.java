/*
 * Lists push results for one student in pages of ten and loads more when the user pulls up at the
 * bottom of the list. Each load starts a PushHistoryLoadTask with the current result count as the
 * offset and 10 as the count. appendResults adds the returned rows to results, which the adapter
 * shows directly. The student comes from the "student" Intent extra, and its card name is added to
 * the title.
 */
package com.valrivel.lbs.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.datafactory.table.SettingResultTable;
import com.valrivel.lbs.ui.adapter.SettingResultAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;

public class PushHistoryActivity extends BaseActivity implements OnRefreshListener<ListView> {
    private static final String TAG = "PushHistoryActivity";
    PingAnTongUserTable user;
    PullToRefreshListView pullListView;
    ListView listView;
    private SettingResultAdapter adapter;
    /**
     * The adapter's backing list is changed in place and never replaced, so its size is also the
     * offset of the next page to request; with 20 rows held, the next request starts at 20.
     */
    ArrayList<SettingResultTable> results = new ArrayList<SettingResultTable>();

    void appendResults(ArrayList<SettingResultTable> datas) {
        // Taken before addAll; with 10 rows held and 10 more loaded, the list scrolls to position
        // 10, which (the header row counted) is the last row shown before.
        int startPosition = results.size();
        results.addAll(datas);
        adapter.notifyDataSetChanged();
        listView.setSelection(startPosition);
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.pushhistory) + "(" + user.getCardname() + ")");
        pullListView = (PullToRefreshListView) findViewById(R.id.push_list);
        initListView();
    }

    private void initListView() {
        // PULL_FROM_END makes onRefresh fire only on a pull up from the bottom, so a pull loads
        // the next page instead of reloading the top.
        pullListView.setMode(Mode.PULL_FROM_END);
        pullListView.setOnRefreshListener(this);

        listView = pullListView.getRefreshableView();
        adapter = new SettingResultAdapter(this, results);
        listView.setAdapter(adapter);

    }

    private void loadNextPage() {
        new PushHistoryLoadTask(this).execute(results.size(), 10);
    }

    @Override
    protected void onInitViews() {
        // Clearing the list first makes the request below start at offset 0, so loading begins
        // again from the first page.
        results.clear();
        new PushHistoryLoadTask(this).execute(results.size(), 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lbs_push_history);
        Intent student = getIntent();
        if (student.hasExtra("student")) {
            user = (PingAnTongUserTable) student.getSerializableExtra("student");
        }
        // initViews must run after the student is read, because the title uses its card name. It
        // must also run before loadNextPage, so the adapter and listView exist before any rows are
        // appended.
        initViews();
        super.initBackButton();
        loadNextPage();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        new PushHistoryLoadTask(this).execute(results.size(), 10);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the title and the first request have already used the
        // Intent's student; the saved student only replaces the field.
        user = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("stusave", user);
    }
}
