/*
 * Shows one resource at full size. If the suffix of its path marks a GIF, the resource goes to the
 * GifView. Otherwise the ImageLoader loads it into the ImageView, with a progress bar that
 * LoadingProgressListener shows and hides. The resource is kept in a field and also saved in the
 * arguments bundle, so onCreateView can recover it when the field is empty after recreation. The
 * layout holds both views, and only the one chosen is made visible.
 */
package com.obteria.macyandlarry.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.entity.VcomResourse;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.widget.GifView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzvcom.eduxin.hunan.R;

/**
 * gif加载
 */
@SuppressLint({"ValidFragment", "InflateParams"})
public class GifFragment extends Fragment {

    // The framework recreates the fragment with the no-argument constructor; the resource then
    // comes back from the arguments the one-argument constructor set.
    public GifFragment(){
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsFactory.getPictureOptions();
    }
    public GifFragment(VcomResourse res){
        // Runs the no-argument constructor first, so the loader and display options are set on
        // either construction path.
        this();
        resource = res;
        Bundle args = new Bundle();
        // The key "resource" must match the one read back in onCreateView.
        args.putSerializable("resource", res);
        setArguments(args);
    }

    private DisplayImageOptions  displayOptions;
    private VcomResourse resource;
    private View rootView;
    private GifView gifView;
    private ImageView imageView;
    private ImageLoader imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.item_gif, null);
        // After recreation the field is null and the resource is read from the arguments. If the
        // fragment was built with the empty constructor and never given arguments, getArguments()
        // returns null and this throws.
        if (resource == null) {
            resource = (VcomResourse) getArguments().getSerializable("resource");
        }

        // Only the file suffix of the path decides between the GIF view and the static image path.
        // The contents are not inspected.
        if(KeyboardUtil.isGif(StringUtil2.getFileSuffix(resource.path))) {
            // 显示Gif
            gifView = (GifView) rootView.findViewById(R.id.gif_view);
            gifView.setVisibility(View.VISIBLE);
            // The tag keeps the resource attached to the view, so code holding only the view can
            // get it back.
            gifView.setTag(resource);
            gifView.setResource(resource.path);
        } else {
            // 显示图片
            imageView = (ImageView) rootView.findViewById(R.id.pic_view);
            imageView.setVisibility(View.VISIBLE);
            final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
            // The listener shows the progress bar when loading starts and hides it on success or
            // failure.
            imageLoader.displayImage(resource.path, imageView, displayOptions, new LoadingProgressListener(this,progressBar));
        }

        // 初始化
        AppLogger.logInfo("GifFragment 初始化");
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only defers to the superclass. Visibility changes trigger no reload or pause here.
        super.setUserVisibleHint(isVisibleToUser);

    }

}
