/*
 * A category page that shows saved messages handed in at construction, in a pull-to-refresh list
 * with a TypeRecommendAdapter. A tap opens the message through KeyboardUtil. A long press asks
 * before deleting, through TypeDeleteConfirmListener. Pulling past the end runs LoadMoreTypeTask,
 * which appends the next batch for the category's item type. The message list object is shared
 * with the adapter and with those helpers.
 */
package com.obteria.macyandlarry.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.activity.base.KeyboardUtil;
import com.obteria.macyandlarry.adapter.TypeRecommendAdapter;
import com.obteria.macyandlarry.database.MessageSaveDao;
import com.obteria.macyandlarry.entity.Categorys;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppLogger;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * 分类页面
 */
@SuppressLint("ValidFragment")
public class TypeFragment extends BaseRefreshFragment implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {

    TypeRecommendAdapter adapter;
    List<Message> messages;
    MessageSaveDao dao;
    int categoryType;

    /**
     * All state arrives through this constructor; the fragment has no argument bundle.
     */
    public TypeFragment(Categorys categorys, List<Message>messages,int categoryType) {
        this.categorys = categorys;
        this.messages = messages;
        this.categoryType = categoryType;
    }

    @Override
    void initView() {
        rootView        = inflater.inflate(R.layout.common_ptr_list_view, null);
        refreshListView = (PullToRefreshListView)rootView.findViewById(R.id.lv_ptr);
        listView        = refreshListView.getRefreshableView();
        // Both listeners go on the inner ListView that getRefreshableView returned, not on the
        // pull-to-refresh wrapper.
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The adapter is built over the shared list and is then given the same list again through
        // setList.
        adapter         = new TypeRecommendAdapter(activity,messages);
        listView.setAdapter(adapter);
        adapter.setList(messages);
        // Created during view setup, so it exists before a pull or a delete uses it.
        dao =new MessageSaveDao();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLogger.logInfo("TypeFragment 初始化");
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and position n opens item n-1, which matches one row placed before
        // the items. For example, a tap at position 1 opens the first message. Positions past the
        // item count are ignored.
        if(position > 0 && position <= adapter.getCount()){
            Message message = adapter.getItem(position - 1);
            KeyboardUtil.openMessage(activity,message);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // getItemAtPosition resolves the position through the list itself, so it needs no manual
        // offset, unlike onItemClick.
        final Message message =(Message) parent.getItemAtPosition(position);
        new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT).setTitle("是否删除该记录？")
                .setNegativeButton("取消", null)
                .setPositiveButton(R.string.alert_dialog_ok, new TypeDeleteConfirmListener(this,message)).create().show();
        // Returning true consumes the long press, so no item click fires after it.
        return true;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A new task is made for each pull, because an AsyncTask instance can execute only once.
        new LoadMoreTypeTask(this).execute();
    }







}
