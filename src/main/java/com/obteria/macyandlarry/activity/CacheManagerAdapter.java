package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.FileItem;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the cache manager: file name, size and a check box for deleting it.
 */
class CacheManagerAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<FileItem> items = new ArrayList<FileItem>();
    private int selectedCount;

    CacheManagerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    void setItems(List<FileItem> items) {
        this.items = items;
        selectedCount = 0;
        for (FileItem item : items) {
            if (item.isDeleteFlag()) {
                selectedCount++;
            }
        }
        notifyDataSetChanged();
    }

    void setSelectedCount(int count) {
        selectedCount = count;
    }

    int getCheckedCount() {
        return selectedCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cache_file, parent, false);
        }
        final FileItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.file_name)).setText(item.getFile().getName());
        ((TextView) convertView.findViewById(R.id.file_size)).setText(
                android.text.format.Formatter.formatFileSize(inflater.getContext(), item.getFile().length()));
        CheckBox check = (CheckBox) convertView.findViewById(R.id.file_check);
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isDeleteFlag());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (item.isDeleteFlag() != isChecked) {
                    item.setDeleteFlag(isChecked);
                    selectedCount += isChecked ? 1 : -1;
                }
            }
        });
        return convertView;
    }
}
