/*
 * Shows the more-settings screen, wiring each row to its click listener, and offers a switch among
 * related accounts. These accounts come from a JSON string in preferences keyed by
 * "relation_account_info" plus the user's mobile number. loadFriendList parses that string into
 * friendList before the switch row's visibility is set, since the visibility depends on the list's
 * size. Tapping the row opens a LoadingHelper list of those accounts whose choice goes to
 * SwitchRoleListener. isCurrentRole and openProfile are package-visible helpers not called within
 * this class.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.LoadingHelper;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.utils.GsonUtil;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多设置: about, reminders, SMS, profile, switching to a related account (role), changing the
 * password, clearing the cache and logging out.
 */
public class SettingMoreActivity extends BaseActivity {
    /**
     * Read once in onCreate and may be null; loadFriendList and isCurrentRole both check for that.
     */
    User user;
    /** The related accounts saved at sign-in under "relation_account_info" + mobile. */
    List<Friend> friendList = new ArrayList<Friend>();
    /**
     * Replaced with a new helper on every tap of the switch row.
     */
    private LoadingHelper loadingHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_more);
        user = UserSession.getUser(this);
        ((TextView) findViewById(R.id.title)).setText(R.string.setting_more);
        findViewById(R.id.image_btn_left).setVisibility(View.VISIBLE);
        findViewById(R.id.image_btn_left).setOnClickListener(new FinishSettingMoreListener(this));
        findViewById(R.id.setting_about).setOnClickListener(new OpenAboutListener(this));
        findViewById(R.id.setting_remind).setOnClickListener(new OpenRemindSettingListener(this));
        findViewById(R.id.setting_sms).setOnClickListener(new OpenSmsSettingListener(this));
        findViewById(R.id.setting_profile).setOnClickListener(new OpenProfileListener(this));
        findViewById(R.id.setting_modify_pwd).setOnClickListener(new UploadSettingsMoreListener(this));
        findViewById(R.id.setting_clear_cache).setOnClickListener(
                new ClearImageCacheConfirmListener(this, ImageLoader.getInstance()));
        findViewById(R.id.setting_logout).setOnClickListener(new LogoutAccountConfirmListener(this));
        // Must run before the visibility check below, because the row is shown or hidden by
        // friendList's size.
        loadFriendList();
        View switchRole = findViewById(R.id.setting_switch_role);
        // The row shows only when the account has more than one role.
        switchRole.setVisibility(friendList.size() > 1 ? View.VISIBLE : View.GONE);
        switchRole.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoleList();
            }
        });
    }

    private void loadFriendList() {
        // With no user there is no mobile number for the key, so friendList stays empty and the
        // row stays hidden.
        if (user == null) {
            return;
        }
        String json = PreferenceUtil.getString(this, "relation_account_info" + user.getMobile());
        // An empty or absent string also leaves the empty list, and the row stays hidden.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            List<Friend> friends = GsonUtil.fromJson(json, new FriendListTypeToken(this));
            // A null parse result is skipped, so friendList is never null.
            if (friends != null) {
                friendList = friends;
            }
        } catch (DataParseError e) {
            e.printStackTrace();
        }
    }

    private void showRoleList() {
        loadingHelper = new LoadingHelper();
        // The same helper is handed to its own listener as well as used to show the list.
        loadingHelper.setListener(new SwitchRoleListener(this, loadingHelper));
        loadingHelper.show(findViewById(R.id.setting_switch_role), getActivityContext(), friendList);
    }

    /** The role in use is the one whose register name is the signed-in user's. */
    boolean isCurrentRole(Friend friend) {
        // TextUtils.equals treats two null names as equal, so when both register names are null
        // the friend counts as the current role.
        return user != null && friend != null && TextUtils.equals(friend.getRegisterName(), user.getRegisterName());
    }

    void openProfile() {
        Intent intent = new Intent(this, UserInfoActivity.class);
        // The preview extra carries the "me" tab title string.
        intent.putExtra("preview", getString(R.string.bottom_tab_4));
        startActivity(intent);
    }
}
