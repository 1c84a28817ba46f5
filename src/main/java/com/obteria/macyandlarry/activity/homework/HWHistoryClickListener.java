/*
 * Turns taps on homework list items into navigation. Each branch that opens a screen passes the
 * HWContent under "message" and a title under "title". Which screen opens depends on the
 * activity's isTeacher flag and on the item's submission fields. Attachment taps either open the
 * full-size image viewer or play audio through the activity's shared audioPlayer.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.adapter.listener.HWHistoryItemListener;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

/**
 * 作业列表项点击
 */
class HWHistoryClickListener implements HWHistoryItemListener {
    final HWHistoryActivity activity;

    HWHistoryClickListener(HWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAcceptClick(HWContent hwContent) {
        // Non-teachers get no response from this action.
        if (activity.isTeacher) {
            // A null item or a missing contentStatus shows a toast instead of opening the reminder
            // screen.
            if (hwContent != null && hwContent.contentStatus != null) {
                Intent intent = new Intent(activity, HWRemindActivity.class);
                intent.putExtra("title", "一键催交");
                intent.putExtra("message", hwContent);
                activity.startActivity(intent);
            } else {
                activity.showShortToast(activity.getString(R.string.toast_no_hw_statu));
            }
        }
    }

    @Override
    public void onReplyClick(HWContent hwContent) {
        if (activity.isTeacher) {
            // With zero submissions there is nothing to mark, so only a toast is shown.
            if (hwContent.submit_num == 0) {
                activity.showShortToast(activity.getString(R.string.toast_no_hw_submit));
            } else {
                Intent intent = new Intent(activity, HWCircleActivity.class);
                intent.putExtra("title", "批改作业");
                intent.putExtra("message", hwContent);
                activity.startActivity(intent);
            }
        } else {
            // Only is_submit equal to 1 counts as submitted; any other value opens the submit
            // screen.
            if (hwContent.is_submit == 1) {
                Intent intent = new Intent(activity, HWCircleActivity.class);
                intent.putExtra("title", "查看作业");
                intent.putExtra("message", hwContent);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(activity, HWSubmitActivity.class);
                intent.putExtra("title", "提交作业");
                intent.putExtra("message", hwContent);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onAttachmentClick(View parentView, View childView, Integer position, Object object) {
        // Assumes the caller passes an AttachDescription; any other type throws
        // ClassCastException.
        AttachDescription attachDescription = (AttachDescription) object;
        // Taps on views with other ids do nothing.
        switch (childView.getId()) {
            case R.id.iv_send_notice_img:// 点击查看图片
                Message message = new Message();
                message.source_image_url = attachDescription.getSourseImgUrl();
                activity.startActivity(new Intent(activity.getActivityContext(), BigImageActivity.class).putExtra("msg", message));
                break;
            case R.id.ib_send_notice_audio:// 播放音频
                // The cast holds only for this audio button id.
                activity.audioPlayer.play(attachDescription.source_url, (ImageButton) childView);
                break;
        }
    }
}
