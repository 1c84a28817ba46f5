/*
 * Forwards list actions on the leave screen to its activity. Reply taps open the comment box, and
 * comment taps either confirm a delete or open a reply. Attachment taps show an image or play
 * audio. Accept, refuse and release taps go to the activity's current presenter.
 */
package com.obteria.macyandlarry.activity.leave;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.adapter.callback.LeaveItemActionListener;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.zzvcom.eduxin.hunan.R;

/**
 * 请假列表项点击
 */
class LeaveHistoryItemListener implements LeaveItemActionListener {
    final LeaveHistoryActivity activity;

    LeaveHistoryItemListener(LeaveHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildLongClick(View parentView, int i, int i1) {
        // Returns false so the long press is not consumed.
        return false;
    }

    @Override
    public void onReplyClick(View convertView, int position, MessageTheme theme) {
        activity.showCommentBox(convertView, position, theme);
    }

    /**
     * A tap on one's own comment offers to delete it; on another's, it opens a reply to it.
     */
    @Override
    public void onCommentClick(View view, int position, int childPosition) {
        MessageTheme theme = (MessageTheme) activity.adapter.getGroup(position);
        ThemeComment comment = (ThemeComment) activity.adapter.getChild(position, childPosition);
        // TextUtils.equals treats two nulls as equal, so a comment with no user_id counts as one's
        // own when the current user ID is also null.
        if (TextUtils.equals(comment.user_id, activity.currentUser.getUserId())) {
            activity.confirmDeleteComment(theme, comment);
        } else {
            activity.showCommentBoxAt(view, position, childPosition, theme, comment);
        }
    }

    @Override
    public void onAttachClick(View parentView, View childView, Integer position, Object attachDescription) {
        AttachDescription attach = (AttachDescription) attachDescription;
        // Taps on views with other ids do nothing.
        switch (childView.getId()) {
            case R.id.iv_send_notice_img:// 点击查看图片
                Message msg = new Message();
                msg.source_image_url = attach.getSourseImgUrl();
                activity.startActivity(new Intent(activity.getActivityContext(), BigImageActivity.class).putExtra("msg", msg));
                break;
            case R.id.ib_send_notice_audio:// 播放音频
                activity.audioPlayer.play(attach.source_url, (ImageButton) childView);
                break;
            case R.id.iv_voice_anim:
                // Only this case sets the play animation before starting playback.
                activity.audioPlayer.setPlayAnimation(R.drawable.hw_play_audio_new_3, R.anim.voice_play_hw);
                activity.audioPlayer.play(attach.source_url, (ImageButton) childView);
                break;
        }
    }

    @Override
    public void onAcceptClick(MessageTheme theme) {
        // Relies on activity.presenter, which loadThemes assigns; it is null before the first
        // load.
        activity.presenter.markAttending(theme);
    }

    @Override
    public void onRefuseClick(MessageTheme theme) {
        activity.presenter.markAbsent(theme);
    }

    @Override
    public void onReleaseClick(MessageTheme theme) {
        activity.presenter.markLeaveCancelled(theme);
    }
}
