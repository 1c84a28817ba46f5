/*
 * Base for list fragments that show a pull-to-refresh list where pulling past the last row loads
 * more data. onAttach keeps the activity. onCreateView then stores the inflater, calls the
 * subclass's initView, and only after that wires the list through setupPullToRefresh. Subclasses
 * answer onRefresh by starting a load. They return their own rootView from onCreateView, because
 * this class returns Fragment's default view.
 */
package com.obteria.macyandlarry.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.entity.Categorys;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * 下拉刷新的Fragment
 *
 */
public abstract  class BaseRefreshFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {

    protected LayoutInflater inflater;
    protected Activity activity;
    protected View rootView;
    protected ListView listView;
    protected PullToRefreshListView refreshListView;
    /** 页面条目 */
    protected int pageSize = 5;
    /** 父分类 */
    protected Categorys categorys;


    /**
     * Must inflate rootView and assign refreshListView and listView. setupPullToRefresh
     * dereferences refreshListView right after this returns.
     */
    abstract void initView();

    /**
     * 设置PullToRefresh的下拉方向
     */
    protected void setupPullToRefresh() {
        // With PULL_FROM_END only a pull past the bottom row calls onRefresh. A refresh therefore
        // means fetching the next batch, not reloading the top.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(this);
        // Both flags are false, so the image loader keeps loading images while the list scrolls
        // and while it flings.
        refreshListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),false, false));
    }
    public void showToast(String message) {
        // Uses the activity stored in onAttach, so calling this before attachment passes a null
        // context.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        // The order matters: initView needs the inflater stored just above, and setupPullToRefresh
        // needs the views that initView creates.
        initView();
        setupPullToRefresh();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
