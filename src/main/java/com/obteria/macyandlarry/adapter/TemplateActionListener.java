package com.obteria.macyandlarry.adapter;

import android.view.View;

/**
 * Row actions of TemplateContentAdapter. Both receive the row view, tagged with its TemplateContent.
 */
public interface TemplateActionListener {

    boolean onTemplateLongClick(View view);

    void onTemplateConfirm(View view);
}
