/*
 * One page of an intro pager. newInstance packs the page position, a settings flag and the user
 * type into the arguments. onCreateView reads them and picks a teacher or parent background for
 * that position. It shows the enter button only on the last page for that user type: position 3
 * for parents and position 4 for teachers. The button's SplashClickListener clears the first-use
 * preference and calls enterApp. enterApp opens the main screen when a user is signed in and the
 * sign-in screen otherwise, skips both when the page came from settings, and always finishes the
 * activity.
 */
package com.obteria.macyandlarry.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obteria.macyandlarry.activity.MainActivity;
import com.obteria.macyandlarry.activity.SignInActivity;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzvcom.eduxin.hunan.R;

/**
 * 欢迎主页
 *
 */
public class SplashFragment extends Fragment {

    /** 页面位置 */
    private  int position;
    /** 本地引导页 */
    private ImageView splashView;
    /** 是否来自设置页面 */
    private boolean isSetting;
    private String userType;

    /**
     * Public and empty so the system can recreate the fragment; callers go through newInstance.
     * onCreateView reads getArguments(), which is null without it.
     */
    public SplashFragment() {

    }

    /**
     * Positions count pages from 0. The user type is compared with AppConfig's modes to choose the
     * teacher or parent artwork.
     */
    public static SplashFragment newInstance(int position,boolean isSetting, String userType) {
        SplashFragment f = new SplashFragment();

        Bundle b = new Bundle();
        b.putInt("pos", position);
        b.putBoolean("isSetting", isSetting);
        b.putString("userType", userType);
        f.setArguments(b);
        // These fields are static, so every page shares the loader and options assigned by the
        // latest newInstance call.
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.getSplashOptions();
        return f;
    }

    /**
     * Set in onCreateView from the user type. SplashClickListener reads it to pick which
     * preference to clear.
     */
    boolean isTeacher;
    private static   ImageLoader imageLoader;
    private static DisplayImageOptions  displayOptions;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored so that enterApp can start activities and finish the host.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fra_splash, null);
        splashView = (ImageView) rootView.findViewById(R.id.iv_splach);
        ImageButton enterNowBtn = (ImageButton) rootView.findViewById(R.id.btn_enter_now);

        Bundle arguments = getArguments();
        position = arguments.getInt("pos");
        isSetting = arguments.getBoolean("isSetting");
        userType = arguments.getString("userType");

        // Worked out before the switch, because every case picks its drawable from it.
        isTeacher = checkTeacherUser();
        enterNowBtn.setBackgroundResource(R.drawable.selector_enter_now);

        // Positions outside 0 to 4 set no background and leave the button in its layout state. At
        // position 4, a parent user gets no background and no change to the button.
        switch (position) {
            case 0:
                if (isTeacher) {
                    String imageUrl = "drawable://" +R.drawable.splash_teacher_1;
                    splashView.setBackgroundResource(R.drawable.splash_teacher_1);
                }else{
                    String imageUrl = "drawable://" +R.drawable.splash_parent_1;
                    splashView.setBackgroundResource(R.drawable.splash_parent_1);
                }
                // The first three pages hide the button for both user types.
                enterNowBtn.setVisibility(View.GONE);
                break;
            case 1:
                if (isTeacher) {
                    String imageUrl = "drawable://" +R.drawable.splash_teacher_2;
                    splashView.setBackgroundResource(R.drawable.splash_teacher_2);
                }else{
                    String imageUrl = "drawable://" +R.drawable.splash_parent_2;
                    splashView.setBackgroundResource(R.drawable.splash_parent_2);
                }
                enterNowBtn.setVisibility(View.GONE);
                break;
            case 2:
                if (isTeacher) {
                    String imageUrl = "drawable://" +R.drawable.splash_teacher_3;
                    splashView.setBackgroundResource(R.drawable.splash_teacher_3);
                }else{
                    String imageUrl = "drawable://" +R.drawable.splash_parent_3;
                    splashView.setBackgroundResource(R.drawable.splash_parent_3);
                }
                enterNowBtn.setVisibility(View.GONE);
                break;
            case 3:
                if (isTeacher) {
                    String imageUrl = "drawable://" +R.drawable.splash_teacher_4;
                    splashView.setBackgroundResource(R.drawable.splash_teacher_4);
                    // Teachers have one more page, so the button stays hidden here for them.
                    enterNowBtn.setVisibility(View.GONE);

                }else{
                    String imageUrl = "drawable://" +R.drawable.splash_parent_4;
                    splashView.setBackgroundResource(R.drawable.splash_parent_4);
                    // Position 3 is the parents' last page, so the button appears here.
                    enterNowBtn.setVisibility(View.VISIBLE);
                }

                break;
            case 4:
                if (isTeacher) {
                    String imageUrl = "drawable://" +R.drawable.splash_teacher_5;
                    splashView.setBackgroundResource(R.drawable.splash_teacher_5);
                    // Only teachers have a fifth page, and it shows the button.
                    enterNowBtn.setVisibility(View.VISIBLE);
                }
                break;
        }

        // The listener is attached on every page, but it can only be used where the button is
        // visible.
        enterNowBtn.setOnClickListener(new SplashClickListener(this));
        AppLogger.logInfo("SplashFragment 初始化");
        return rootView;
    }


    /**
     * 检验是否老师版本
     */
    private boolean checkTeacherUser() {
        // The mode comes first in equals, so a null userType gives false instead of throwing.
        if(AppConfig.getInstance().getModeThree().equals(userType)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 检验是否家长版本
     */
    boolean checkParentUser() {
        // A userType that matches neither mode makes both checks false. Such a user sees the
        // parent images, and no preference is cleared.
        if(AppConfig.getInstance().getModeTwo().equals(userType)){
            return true;
        }else{
            return false;
        }
    }

    Activity activity;

    /**
     * 进入主页或登录页面
     */
    void enterApp() {
        // Opened from settings, the page only finishes, going back to whatever started it.
        if (!isSetting) {
            if (UserSession.getCurrentUser(activity) != null) {
                activity.startActivity(new Intent(activity, MainActivity.class));
            } else {
                activity.startActivity(new Intent(activity, SignInActivity.class));
            }
        }
        // The activity finishes in every case, so the intro pages leave the back stack.
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(splashView != null){
            // Setting background resource 0 removes the drawable, so the view no longer holds the
            // full-screen image after the fragment is destroyed.
            splashView.setBackgroundResource(0);
        }
    }
}
