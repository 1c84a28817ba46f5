/*
 * Routes the row callbacks of the notice history list to NoticeHistoryActivity. Remind and reply
 * go straight to activity methods, and read goes to its presenter. A comment tap is split by who
 * wrote the comment, and an attachment tap is split by which view was hit. The handler keeps no
 * state: adapter, currentUser, audioPlayer and presenter are read from the activity on each call.
 */
package com.obteria.macyandlarry.activity.notice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.adapter.listener.NoticeActionListener;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.zzvcom.eduxin.hunan.R;

/**
 * Row actions of the notice history list.
 */
class NoticeActionHandler implements NoticeActionListener {
    final NoticeHistoryActivity activity;

    NoticeActionHandler(NoticeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemindClick(MessageTheme theme) {
        activity.openRemindPage(theme);
    }

    @Override
    public void onReplyClick(View view, int groupPosition, MessageTheme theme) {
        activity.showGroupReply(view, groupPosition, theme);
    }

    /**
     * A tap on one's own comment offers to delete it; on another's, it opens a reply to it.
     */
    @Override
    public void onCommentClick(View view, int groupPosition, int childPosition) {
        // Both positions come from the list click, so getGroup and getChild give the theme and the
        // tapped comment under it.
        MessageTheme theme = (MessageTheme) activity.adapter.getGroup(groupPosition);
        ThemeComment comment = (ThemeComment) activity.adapter.getChild(groupPosition, childPosition);
        // TextUtils.equals treats two nulls as equal, so a comment with no user_id counts as one's
        // own when the current user id is also null.
        if (TextUtils.equals(comment.user_id, activity.currentUser.getUserId())) {
            activity.confirmDeleteComment(theme, comment);
        } else {
            activity.showGroupReplyBox(view, groupPosition, childPosition, theme, comment);
        }
    }

    @Override
    public void onAttachmentClick(View parent, View view, Integer position, Object values) {
        // values must be an AttachDescription, or the cast throws.
        AttachDescription attach = (AttachDescription) values;
        switch (view.getId()) {
            case R.id.iv_send_notice_img:
                // BigImageActivity gets a new Message whose only field set here is the source
                // image URL.
                Message msg = new Message();
                msg.source_image_url = attach.getSourseImgUrl();
                activity.startActivity(new Intent(activity.getActivityContext(), BigImageActivity.class).putExtra("msg", msg));
                break;
            // Either the audio button or its animation view plays the attachment's source_url; the
            // tapped view goes to the player as an ImageButton.
            case R.id.ib_send_notice_audio:
            case R.id.iv_voice_anim:
                activity.audioPlayer.play(attach.source_url, (ImageButton) view);
                break;
            // Taps on any other view of the attachment are ignored.
            default:
                break;
        }
    }

    @Override
    public void onReadClick(MessageTheme theme) {
        activity.presenter.markThemeRead(theme);
    }
}
