/*
 * Toggles HWCircleActivity's template list panel. When hidden, the panel is shown with the
 * selected icon, its adapter is built on first use, and item clicks go to
 * TemplateItemClickListener. When shown, it is hidden and the icon reset.
 */
package com.obteria.macyandlarry.activity.homework;

import android.view.View;

import com.obteria.macyandlarry.adapter.ThemeListAdapter;
import com.zzvcom.eduxin.hunan.R;

class TemplateToggleRunnable implements Runnable {
    final HWCircleActivity activity;

    TemplateToggleRunnable(HWCircleActivity hWCircleActivity) {
        this.activity = hWCircleActivity;
    }

    public void run() {
        if (!this.activity.templateListLayout.isShown()) {
            this.activity.templateListLayout.setVisibility(View.VISIBLE);
            this.activity.templateButton.setImageResource(R.drawable.ico_hw_moban_selected);
            if (this.activity.listAdapter == null) {
                // Contents are generated only when absent or empty, and the adapter is created
                // once and reused, so later openings show the same list.
                if (this.activity.templateContents == null || this.activity.templateContents.size() <= 0) {
                    this.activity.templateContents = this.activity.createTemplateContents();
                }
                this.activity.listAdapter = new ThemeListAdapter(this.activity.context, this.activity.templateContents);
            }
            // A new click listener is attached on every opening; after the first opening the
            // adapter is the same instance.
            this.activity.templateListView.setOnItemClickListener(new TemplateItemClickListener(this));
            this.activity.templateListView.setAdapter(this.activity.listAdapter);
            return;
        }
        this.activity.templateListLayout.setVisibility(View.GONE);
        this.activity.templateButton.setImageResource(R.drawable.ico_hw_moban_normal);
    }
}
