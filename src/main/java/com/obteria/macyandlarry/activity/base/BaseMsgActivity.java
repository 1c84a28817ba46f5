/*
 * Keeps a message's attachment list across activity recreation. onSaveInstanceState writes it as
 * JSON into the Bundle, and onCreate, after the base setup, parses it back. On a fresh start, or
 * when nothing was saved, the list stays empty.
 */
package com.obteria.macyandlarry.activity.base;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.util.CollectionUtil;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseMsgActivity extends BaseActivity {

    private static final String RESTORE_ATTACH_KEY = "restore_attach";

    protected List<AttachDescription> attachments = new ArrayList<AttachDescription>();

    /**
     * Leaves the new empty list in place when there is no Bundle, no saved string, or the JSON
     * fails to parse; otherwise the parsed list replaces it.
     */
    private void restoreAttachments(Bundle savedInstanceState) {
        if (null == savedInstanceState) return;

        String attachStr = savedInstanceState.getString(RESTORE_ATTACH_KEY);
        if (TextUtils.isEmpty(attachStr)) return;
        LogUtil.d("发现有未保存的附件：" + attachStr);
        try {
            // TypeToken keeps the generic element type, so Gson builds AttachDescription objects
            // rather than maps.
            Type listAttchs = new TypeToken<List<AttachDescription>>() {
            }.getType();
            Gson gson = new Gson();
            attachments = gson.fromJson(attachStr, listAttchs);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreAttachments(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        LogUtil.d("onRestoreInstanceState");
        // An empty list writes no key, so the restore path finds nothing and keeps its fresh empty
        // list.
        if (CollectionUtil.isNotEmpty(attachments)) {
            savedInstanceState.putString(RESTORE_ATTACH_KEY, GsonUtil.toJson(attachments));
        }
    }
}
