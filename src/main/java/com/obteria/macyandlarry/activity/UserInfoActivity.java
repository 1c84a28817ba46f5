/*
 * Shows the signed-in user's profile and lets each part of it be changed. onCreate wires the back
 * button, the avatar row and the four editable rows to their click listeners. onResume reads the
 * user from UserSession every time the screen comes back, so values saved by another screen appear
 * on return, and it closes the screen when no user is stored. A result with request code 0 and a
 * non-empty "filename" extra is uploaded as the new avatar, while a progress dialog stays up.
 */
package com.obteria.macyandlarry.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.user.UserApi;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

/**
 * 个人资料: shows the user; nickname, gender, sign and verify state open UserProEditActivity; the
 * avatar is replaced through ExitFromSettings (gallery or camera, then crop) and uploaded.
 */
public class UserInfoActivity extends BaseActivity {
    User user;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_info);
        imageLoader = ImageLoader.getInstance();
        ((TextView) findViewById(R.id.title)).setText(R.string.user_info);
        findViewById(R.id.image_btn_left).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.image_btn_left).setOnClickListener(new UserInfoCloseClickListener(this));
        findViewById(R.id.header_layout).setOnClickListener(new UserInfoExitClickListener(this));
        findViewById(R.id.nick_name_layout).setOnClickListener(new NickNameEditClickListener(this));
        findViewById(R.id.gender_layout).setOnClickListener(new GenderEditClickListener(this));
        findViewById(R.id.sign_layout).setOnClickListener(new SignEditClickListener(this));
        findViewById(R.id.verify_state_layout).setOnClickListener(new VerifyStateEditClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate so edits saved elsewhere are shown when this screen
        // returns.
        user = UserSession.getUser(this);
        // With no stored user the screen closes before any field is read, so the lines below never
        // see null.
        if (user == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.real_name)).setText(user.getRealName());
        ((TextView) findViewById(R.id.nick_name)).setText(user.getNickName());
        ((TextView) findViewById(R.id.gender)).setText(genderText(user.getGender()));
        ((TextView) findViewById(R.id.sign)).setText(user.getSign());
        ((TextView) findViewById(R.id.verify_state)).setText(
                "1".equals(user.getVerifyState()) ? R.string.verify_on : R.string.verify_off);
        // The stored avatar path is appended to the configured server address to form the full
        // URL; the options are built from the default header drawable.
        imageLoader.displayImage(AppConfig.getInstance().getServerAddress() + user.getHeader_image_url(),
                (ImageView) findViewById(R.id.header), ImageOptionsFactory.create(R.drawable.f_default_header));
    }

    /**
     * "1" gives the male label and "2" the female one; any other code, null included, gives an
     * empty string.
     */
    private String genderText(String gender) {
        if ("1".equals(gender)) {
            return getString(R.string.gender_male);
        } else if ("2".equals(gender)) {
            return getString(R.string.gender_female);
        }
        return "";
    }

    /** The picker returns the cropped file under "filename"; it is uploaded as the new avatar. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is treated as the avatar picker; a cancelled result or missing data does
        // nothing.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("filename");
            if (!TextUtils.isEmpty(path)) {
                // The same dialog goes to both the success and the error listener, so whichever
                // one answers can close it.
                ProgressDialog dialog = showProgressDialogById(R.string.waiting);
                UserInfoErrorListener errorListener = new UserInfoErrorListener(this, dialog);
                UserApi.uploadHeaderImage(this, new File(path),
                        new UserInfoResponseListener(this, dialog, errorListener), errorListener);
            }
        }
    }
}
