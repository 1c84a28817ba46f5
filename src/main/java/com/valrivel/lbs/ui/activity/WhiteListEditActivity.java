/*
 * Edit screen for one whitelist number. It receives the full whitelist, the position being edited,
 * the name, the number and the student through the intent, and shows the name and number in text
 * fields. On save it rewrites the list and posts every number joined by commas. A non-negative
 * index replaces that entry's number, while a negative index appends a new entry built from the
 * student's ids.
 */
package com.valrivel.lbs.ui.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.datafactory.table.WhiteList;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.net.LbsApi;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;
import java.util.Map;

/**
 * 白名单编辑
 *
 */
public class WhiteListEditActivity extends BaseActivity {
    /**
     * The full list passed in by the caller; saveNumber changes it before sending, so it must be
     * non-null when save runs.
     */
    List<WhiteList> whiteList;
    private EditText nameEdit;
    EditText mobileEdit;
    private String name;
    String mobile;
    LbsDataAccess dbHelper;

    /**
     * Position being edited, where negative means a new entry; with no extras or no index key it
     * stays 0 and edits the first entry.
     */
    private int index;

    private PingAnTongUserTable student;
    /**
     * Same comma join as the list screen: entries A and B give "A,B", and an empty or null list
     * gives "".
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
     * Fills the fields from the intent values and wires the right button, labelled with the save
     * text at 14sp, to WhiteListSaveClickListener. The student must be set, or the title line
     * throws.
     */
    private void initViews() {
        nameEdit = (EditText) findViewById(R.id.name);

        nameEdit.setText(name);

        mobileEdit = (EditText) findViewById(R.id.mobile);
        mobileEdit.setText(mobile);
        ((TextView) this.findViewById(R.id.title)).setText(this.getResources().getString(R.string.whitelist_set));
        ((TextView) this.findViewById(R.id.title)).setText(this.getResources().getString(R.string.whitelist_set) + "(" + student.getCardname() + ")");
        this.findViewById(R.id.btn_right).setVisibility(View.VISIBLE);
        ((Button) this.findViewById(R.id.btn_right)).setText(R.string.action_area_save);
        ((Button) this.findViewById(R.id.btn_right)).setTextSize(14);
        this.findViewById(R.id.btn_right).setOnClickListener(new WhiteListSaveClickListener(this));
    }
    /**
     * Example: list [A,B] with index 1 and mobile C sends "A,C", and index -1 sends "A,B,C"; an
     * index past the end changes nothing and resends the same list. The list is changed before the
     * request, so a failed request leaves the edit in memory.
     */
    final void saveNumber() {
        WhiteListEditErrorListener errorListener = new WhiteListEditErrorListener(WhiteListEditActivity.this);
        WhiteListSaveListener responseListener = new WhiteListSaveListener(WhiteListEditActivity.this);
        Map<String, String> para = new ArrayMap<String, String>();

        if (index >= 0) {
            for (int i = 0; i < whiteList.size(); i++) {
                if (i == index) {
                    whiteList.get(i).setNumber(mobile);
                }
            }
        } else {
            WhiteList white = new WhiteList();
            white.setNumber(mobile);
            white.setCardid(student.getCardid());
            white.setUserId(student.getUserId());
            whiteList.add(white);
        }
        para.put("data", joinNumbers(whiteList));
        LbsApi.getInstance().updateWhiteList(this, para, responseListener, errorListener);
    }
    /**
     * Reads everything from the intent extras; without extras the fields stay null, and initViews
     * throws on the missing student.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_whitelist_edit);
        super.initBackButton();
        dbHelper = LbsDataAccess.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            index = getIntent().getExtras().getInt("index");
            name = getIntent().getExtras().getString("name");
            mobile = getIntent().getExtras().getString("mobile");
            whiteList = (List<WhiteList>) getIntent().getSerializableExtra("whitelist");
            student = (PingAnTongUserTable) getIntent().getSerializableExtra("student");
        }

        initViews();
    }
    /**
     * Runs after onCreate, so it only replaces the intent's student; on recreation the other
     * fields are read from the intent again.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        student = (PingAnTongUserTable) savedInstanceState.getSerializable("stusave");

    }
   @Override
   protected void onSaveInstanceState(Bundle outState) {
       super.onSaveInstanceState(outState);
       // Besides the base state, only student is kept; the key must match the restore side.
       outState.putSerializable("stusave", student);

   }
}
