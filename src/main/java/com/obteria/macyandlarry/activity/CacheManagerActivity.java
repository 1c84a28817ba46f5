/*
 * Walks the cache folder on external storage recursively into FileItem rows and binds them to the
 * list adapter. The select-all and delete touch listeners act on this activity's shared fields:
 * fileItems, allSelected and confirmDialog. loadFiles rebuilds the list from disk and clears the
 * selection, so it can be run again after files are removed.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.FileItem;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 缓存管理: lists the files the app cached under /unxin (images, voice, downloads); the checked ones
 * are deleted after a warning.
 */
public class CacheManagerActivity extends BaseActivity {
    /**
     * The same list object is cleared and refilled on each load and handed to the adapter.
     */
    List<FileItem> fileItems = new ArrayList<FileItem>();
    CacheManagerAdapter adapter;
    ListView listView;
    /**
     * Reset to false, together with the button's label, on every load.
     */
    boolean allSelected;
    AlertDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_cache_manager);
        initBackButton();
        ((TextView) findViewById(R.id.title)).setText(R.string.cache_manager);
        listView = (ListView) findViewById(R.id.list_view);
        // Shown instead of the rows when no cached file is found.
        listView.setEmptyView(findViewById(R.id.nothing));
        adapter = new CacheManagerAdapter(this);
        findViewById(R.id.btn_select_all).setOnTouchListener(new SelectAllTouchListener(this));
        findViewById(R.id.btn_delete).setOnTouchListener(new CacheDeleteTouchListener(this));
        loadFiles();
    }

    /** Reads the cache folder again and shows it with nothing checked. */
    void loadFiles() {
        fileItems.clear();
        // If the folder is missing, listFiles returns null and the list ends up empty.
        collect(new File(Environment.getExternalStorageDirectory(), "unxin"));
        allSelected = false;
        ((Button) findViewById(R.id.btn_select_all)).setText(R.string.select_all);
        // setItems recounts the checked rows from the items' flags, so the adapter's count matches
        // the new list.
        adapter.setItems(fileItems);
        listView.setAdapter(adapter);
    }

    /**
     * Depth first; folders are walked but never listed themselves. Given unxin/img/a.jpg and
     * unxin/b.amr, the result is two rows and no folder rows.
     */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        // File.listFiles returns null for a path that is not a directory or cannot be read.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else {
                FileItem item = new FileItem();
                item.setFile(file);
                fileItems.add(item);
            }
        }
    }

    @Override
    protected AlertDialog showDialogWithButtons(String title, String message,
            DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener,
            DialogInterface.OnDismissListener dismissListener) {
        return super.showDialogWithButtons(title, message, okListener, cancelListener, dismissListener);
    }
}
