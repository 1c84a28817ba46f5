/*
 * Switches the signed-in account. onCreate reads the target Friend, shows its name and a progress
 * dialog, and logs in with its register name and password. On success the returned User gets that
 * password and the current user's domain and is saved as the session user. Then every registered
 * activity is finished and MainActivity starts again. Login failures go to the base class's error
 * listener.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Response;
import com.obteria.macyandlarry.activity.base.ActivityRegistry;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.user.UserApi;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

/**
 * 切换角色: signs in as the related account ("swith_role", a Friend with its password), then
 * starts the main screen again for that user.
 */
public class RoleSwitchActivity extends BaseActivity {
    private Friend friend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_role_switch);
        initBackButton();
        ((TextView) findViewById(R.id.title)).setText(R.string.switch_role);
        // Without this extra there is no account to switch to, so the screen closes.
        friend = (Friend) getIntent().getSerializableExtra("swith_role");
        if (friend == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.role_name)).setText(friend.getRegisterName());
        showProgressDialogById(R.string.waiting);
        // Read before login, so the old account's domain is still available after the session is
        // replaced.
        final User current = UserSession.getUser(this);
        UserApi.login(this, friend.getRegisterName(), friend.getPwd(), new Response.Listener<User>() {
            @Override
            public void onResponse(User user) {
                dismissProgressDialog();
                // The password comes from the Friend and is saved with the session user.
                user.setPassword(friend.getPwd());
                if (current != null) {
                    user.setDomain(current.getDomain());
                }
                UserSession.saveLoginUser(getActivityContext(), user);
                // Finishing every registered activity before starting MainActivity leaves no
                // screen of the old account on the back stack.
                ActivityRegistry.getInstance().finishAllActivities(getActivityContext());
                startActivity(new Intent(getActivityContext(), MainActivity.class));
            }
        }, createErrorListener(), null);
    }
}
