package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.user.UserApi;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

/**
 * 编辑个人资料: edits the one field named by the extra (nick_name, gender, sign or
 * verify_state); the extra's value is the current text. Saving sends the profile to the server.
 */
public class UserProEditActivity extends BaseActivity {
    private static final String[] FIELDS = {"nick_name", "gender", "sign", "verify_state"};
    EditText editText;
    private String field;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_pro_edit);
        editText = (EditText) findViewById(R.id.edit_text);
        for (String name : FIELDS) {
            if (getIntent().hasExtra(name)) {
                field = name;
                String value = getIntent().getStringExtra(name);
                // An unset field arrives as its own key.
                editText.setText(name.equals(value) ? "" : value);
                break;
            }
        }
        ((TextView) findViewById(R.id.title)).setText(R.string.user_info);
        findViewById(R.id.image_btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.image_btn_left).setOnClickListener(new UserProEditCloseClickListener(this));
        findViewById(R.id.btn_right).setOnClickListener(new UserProEditSaveClickListener(this));
    }

    /**
     * The profile call sends the other fields from the stored user, so the edited one is put into
     * the stored user first; the reply is saved by UserProEditResponseListener.
     */
    void updateUserInfo(String value) {
        User user = UserSession.getUser(this);
        if (user == null) {
            return;
        }
        if ("nick_name".equals(field)) {
            user.setNickName(value);
        } else if ("gender".equals(field)) {
            user.setGender(value);
        } else if ("sign".equals(field)) {
            user.setSign(value);
        } else if ("verify_state".equals(field)) {
            user.setVerifyState(value);
        }
        UserSession.saveUser(this, user);
        showProgressDialogById(R.string.waiting);
        UserApi.modifyProfile(this, user.getSign(), new UserProEditResponseListener(this), createErrorListener(), null);
    }
}
