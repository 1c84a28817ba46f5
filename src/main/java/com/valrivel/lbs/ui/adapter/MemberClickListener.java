package com.valrivel.lbs.ui.adapter;

import android.view.View;

import com.valrivel.lbs.ui.activity.LbsActivity;

/**
 * Tapping a child's button shows that child on the map. The adapter's context must be the
 * LbsActivity.
 */
class MemberClickListener implements View.OnClickListener {
    final PingAnTongUserAdapter adapter;
    private final int position;

    MemberClickListener(PingAnTongUserAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((LbsActivity) adapter.context).showStudent(adapter.users.get(position));
    }
}
