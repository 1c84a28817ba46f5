/*
 * Shows a message list handed in at construction in a pull-to-refresh list, through a
 * ResetVoiceIconRunnable adapter. Pulling past the end runs LoadMoreMessagesTask, which appends
 * the next batch from MessageDao. The list object is shared: the adapter, the load task and the
 * delete listeners all read or change it. They reach it through this fragment's package-private
 * fields.
 */
package com.obteria.macyandlarry.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.adapter.ResetVoiceIconRunnable;
import com.obteria.macyandlarry.adapter.listener.MessageCallbackBase;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Categorys;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppLogger;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新使用
 */
@SuppressLint("ValidFragment")
public class NewestFragment extends BaseRefreshFragment {

    int categoryType;
    List<Message>messages;
    MessageDao messageDao;
    /**
     * All state arrives through this constructor; the fragment has no argument bundle.
     */
    public NewestFragment(Categorys categorys, List<Message>messages,int categoryType) {
        this.categorys = categorys;
        this.messages = messages;
        this.categoryType = categoryType;
    }

    /**
     * Set when the field is initialised, before initView runs, so the adapter receives a non-null
     * callback.
     */
    MessageCallbackBase listener = new MessageActionListener(this);
    ResetVoiceIconRunnable adapter;

    @Override
    void initView() {
        rootView                    = inflater.inflate(R.layout.common_ptr_list_view, null);
        refreshListView             = (PullToRefreshListView)rootView.findViewById(R.id.lv_ptr);
        listView                    = refreshListView.getRefreshableView();
        // The adapter starts with an empty list, and setList then hands it the shared messages
        // list.
        adapter                     = new ResetVoiceIconRunnable(activity, new ArrayList<Message>(),listener);
        listView.setAdapter(adapter);
        adapter.setList(messages);
        // Created during view setup, so it exists before any pull can start LoadMoreMessagesTask.
        messageDao = new MessageDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass call runs initView and the pull setup. Its return value is ignored in
        // favour of the rootView built there.
        super.onCreateView(inflater, container, savedInstanceState);
        AppLogger.logInfo("NewestFragment 初始化");
        return rootView;
    }



    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new task is made for each pull, because an AsyncTask instance can execute only once.
        new LoadMoreMessagesTask(this).execute();
    }



}
