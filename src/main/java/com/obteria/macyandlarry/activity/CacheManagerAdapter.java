/*
 * Binds FileItem rows and keeps a running count of rows whose delete flag is set, so the screen
 * can ask how many are checked without scanning. setItems rebuilds the count, setSelectedCount
 * overwrites it, and each check box change moves it by one.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.FileItem;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

/**
 * Rows of the cache manager: file name, size and a check box for deleting it.
 */
class CacheManagerAdapter extends BaseListAdapter<FileItem> {
    /**
     * Meant to equal the number of flagged items. setSelectedCount stores whatever it is given.
     */
    private int selectedCount;

    CacheManagerAdapter(Context context) {
        super(context, null);
    }

    void setItems(List<FileItem> items) {
        // With three items of which two are flagged, the count becomes 2.
        selectedCount = 0;
        for (FileItem item : items) {
            if (item.isDeleteFlag()) {
                selectedCount++;
            }
        }
        setList(items);
    }

    void setSelectedCount(int count) {
        selectedCount = count;
    }

    int getCheckedCount() {
        return selectedCount;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_cache_file, parent, false);
        }
        final FileItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.file_name)).setText(item.getFile().getName());
        ((TextView) convertView.findViewById(R.id.file_size)).setText(
                android.text.format.Formatter.formatFileSize(mInflater.getContext(), item.getFile().length()));
        CheckBox check = (CheckBox) convertView.findViewById(R.id.file_check);
        // Views are recycled, so without this setChecked would fire the previous row's listener
        // and flip that row's flag and count.
        check.setOnCheckedChangeListener(null);
        check.setChecked(item.isDeleteFlag());
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Moves the count only on a real change, so setting a checked row to checked again
                // leaves it alone.
                if (item.isDeleteFlag() != isChecked) {
                    item.setDeleteFlag(isChecked);
                    selectedCount += isChecked ? 1 : -1;
                }
            }
        });
        return convertView;
    }
}
