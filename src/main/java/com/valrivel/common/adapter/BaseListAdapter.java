package com.valrivel.common.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：holds the item list and wires clicks on views inside each item to the
 * registered listeners. Subclasses only build the item view in bindView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mList;
    private final SparseArray<OnInternalClickListener> clickListeners = new SparseArray<OnInternalClickListener>();
    private final SparseArray<OnInternalLongClickListener> longClickListeners = new SparseArray<OnInternalLongClickListener>();

    /**
     * The list is used as given, not copied, so the caller's later changes show after
     * notifyDataSetChanged. A null list is replaced by an empty one.
     */
    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list != null ? list : new ArrayList<T>();
    }

    protected abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View itemView = bindView(position, convertView, parent);
        if (itemView == null) {
            return null;
        }
        // 给 item 中的子 view 设置点击事件
        for (int i = 0; i < clickListeners.size(); i++) {
            final OnInternalClickListener listener = clickListeners.valueAt(i);
            View child = itemView.findViewById(clickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnInternalClick(itemView, v, position, getItem(position));
                    }
                });
            }
        }
        for (int i = 0; i < longClickListeners.size(); i++) {
            final OnInternalLongClickListener listener = longClickListeners.valueAt(i);
            View child = itemView.findViewById(longClickListeners.keyAt(i));
            if (child != null) {
                child.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        listener.onInternalLongClick(itemView, v, position, getItem(position));
                        return true;
                    }
                });
            }
        }
        return itemView;
    }

    /**
     * Replaces the list and refreshes.
     */
    public void setList(List<T> list) {
        this.mList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void add(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mList.remove(item);
        notifyDataSetChanged();
    }

    /**
     * 设置 item 中 id 为 viewId 的子 view 的点击事件
     */
    public void setOnInViewClickListener(int viewId, OnInternalClickListener listener) {
        clickListeners.put(viewId, listener);
    }

    public void setOnInViewLongClickListener(int viewId, OnInternalLongClickListener listener) {
        longClickListeners.put(viewId, listener);
    }

    /**
     * parentV is the item view, v the clicked child, values the item at position.
     */
    public interface OnInternalClickListener {
        void OnInternalClick(View parentV, View v, Integer position, Object values);
    }

    public interface OnInternalLongClickListener {
        void onInternalLongClick(View parentV, View v, Integer position, Object values);
    }
}
