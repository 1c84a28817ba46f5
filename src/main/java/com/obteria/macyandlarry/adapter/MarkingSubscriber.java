/*
 * Receives the display name from ThemeDisplayNameMapper on the main thread and fills two result
 * lines for the theme. The marked line shows when is_marking is 1, and the excellent line shows
 * when is_excellent is 1.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.util.StringUtil2;

import rx.functions.Action1;

class MarkingSubscriber implements Action1<String> {
    private final TextView markingView;
    private final TextView excellentView;
    final HomeworkListAdapter owner;
    private final MessageTheme theme;

    MarkingSubscriber(HomeworkListAdapter owner, MessageTheme theme, TextView markingView, TextView excellentView) {
        this.owner = owner;
        this.theme = theme;
        this.markingView = markingView;
        this.excellentView = excellentView;
    }

    @Override
    public void call(String param) {
        // Both lines are set visible or gone on every call, so a recycled row keeps nothing from
        // an earlier theme.
        if (theme.is_marking == 1) {
            markingView.setVisibility(View.VISIBLE);
            markingView.setText(StringUtil2.buildNameText(owner.context, param, "已批阅"));
        } else {
            markingView.setVisibility(View.GONE);
        }
        if (theme.is_excellent == 1) {
            excellentView.setVisibility(View.VISIBLE);
            excellentView.setText(StringUtil2.buildNameText(owner.context, param, "评定本次作业为“优秀”"));
        } else {
            excellentView.setVisibility(View.GONE);
        }
    }
}
