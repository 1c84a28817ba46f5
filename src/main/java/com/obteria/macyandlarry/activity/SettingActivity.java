/*
 * Builds the "me" tab. onCreate binds each setting row to its own click listener, and onResume
 * fills the name and avatar from the stored session user. Filling the card in onResume, not
 * onCreate, re-reads the session user each time the screen returns to the front. A changed user
 * therefore shows without recreating the activity.
 */
package com.obteria.macyandlarry.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.User;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

/**
 * 我（the "me" tab of MainActivity）: the user's card and the rows for profile, class, favourites,
 * cache, more settings, online help, clearing the cache and logging out.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Set in onCreate, which always runs before onResume reads it, so it is not null there.
     */
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        imageLoader = ImageLoader.getInstance();
        ((TextView) findViewById(R.id.title)).setText(R.string.bottom_tab_4);
        findViewById(R.id.setting_user_info).setOnClickListener(new OpenUserInfoListener(this));
        findViewById(R.id.setting_class).setOnClickListener(new OpenClassListListener(this));
        findViewById(R.id.setting_favorites).setOnClickListener(new OpenFavoritesListener(this));
        findViewById(R.id.setting_cache_manager).setOnClickListener(new OpenCacheManagerListener(this));
        findViewById(R.id.setting_more).setOnClickListener(new OpenSettingMoreListener(this));
        findViewById(R.id.setting_help).setOnClickListener(new UploadSettingsListener(this));
        findViewById(R.id.setting_clear_cache).setOnClickListener(new ClearCacheConfirmListener(this));
        findViewById(R.id.setting_logout).setOnClickListener(new LogoutConfirmListener(this));
        findViewById(R.id.setting_empty).setOnClickListener(new EmptyClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = UserSession.getUser(this);
        // With no session user, the card keeps the layout's defaults.
        if (user != null) {
            ((TextView) findViewById(R.id.setting_name)).setText(user.getRealName());
            // The stored relative image path is appended to the server address to form the URL.
            // The default header drawable is passed to the image options.
            imageLoader.displayImage(AppConfig.getInstance().getServerAddress() + user.getHeader_image_url(),
                    (ImageView) findViewById(R.id.header), ImageOptionsFactory.create(R.drawable.f_default_header));
        }
    }
}
