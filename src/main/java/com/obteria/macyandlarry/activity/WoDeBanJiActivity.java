/*
 * Lists the classes the teacher is related to, fetched once from the server in onCreate. The list
 * starts empty and shows R.id.nothing while it has no rows. The progress dialog opened before the
 * request is dismissed in the response callback, and each ClassItem becomes one row formatted from
 * its grade and class ids. Errors go to the base screen's error listener.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.ClassItem;
import com.obteria.macyandlarry.user.UserApi;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级: the classes the teacher is related to, as the server lists them.
 */
public class WoDeBanJiActivity extends BaseActivity {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_class);
        initBackButton();
        ((TextView) findViewById(R.id.title)).setText(R.string.my_class);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setEmptyView(findViewById(R.id.nothing));
        // Backed by a new mutable ArrayList, because clear and add below need a list that can
        // change size.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        showProgressDialogById(R.string.waiting);
        UserApi.getTeacherClassRelations(this, new Response.Listener<List<ClassItem>>() {
            @Override
            public void onResponse(List<ClassItem> classes) {
                dismissProgressDialog();
                // Clearing first keeps a repeated response from doubling rows; a null list leaves
                // the list empty, so the empty view shows.
                adapter.clear();
                if (classes != null) {
                    for (ClassItem item : classes) {
                        adapter.add(getString(R.string.my_class_row, item.getGradeId(), item.getClassId()));
                    }
                }
            }
        }, createErrorListener());
    }
}
