package com.obteria.macyandlarry.widget.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.zzvcom.eduxin.hunan.R;

/**
 * Header of the class circle list: the refresh indicator, then the user's head photo, name and
 * current class. A tap on the photo or name goes to the header click listener.
 */
public class LoadingHeader extends LinearLayout {

    private ProgressBar refreshBar;
    private TextView refreshText;
    private ImageView headView;
    private TextView nameView;
    private TextView classView;
    String userId;
    String classId;

    public LoadingHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.bjq_loading_header, this, true);
        refreshBar = (ProgressBar) findViewById(R.id.pb_refresh);
        refreshText = (TextView) findViewById(R.id.tv_refresh);
        headView = (ImageView) findViewById(R.id.iv_head);
        nameView = (TextView) findViewById(R.id.tv_name);
        classView = (TextView) findViewById(R.id.tv_class_name);
    }

    public void setUser(String userId, String realName) {
        this.userId = userId;
        nameView.setText(realName);
    }

    public void setClassInfo(String classId, String className) {
        this.classId = classId;
        classView.setText(className);
    }

    public void setHeadPhoto(String url) {
        ImageLoader.getInstance().displayImage(url, headView, ImageOptionsFactory.createOptions(R.drawable.bjq_default_header));
    }

    public void setOnHeaderClickListener(View.OnClickListener listener) {
        headView.setOnClickListener(listener);
        nameView.setOnClickListener(listener);
    }

    /** Shows or hides the refresh indicator at the top of the list. */
    void setRefreshing(boolean refreshing) {
        int visibility = refreshing ? View.VISIBLE : View.GONE;
        refreshBar.setVisibility(visibility);
        refreshText.setVisibility(visibility);
    }
}
