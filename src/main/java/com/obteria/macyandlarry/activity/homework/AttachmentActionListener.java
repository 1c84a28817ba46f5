/*
 * Routes taps on message attachments in the homework list to HomeWorkActivity. Audio and image
 * taps read an AttachDescription stored on the view and wrap its URL in a fresh Message. A long
 * press on an item opens the activity's context menu. A sign tap asks for confirmation, and
 * ConfirmDoneClickListener then calls signMessage; media long presses do nothing.
 */
package com.obteria.macyandlarry.activity.homework;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obteria.macyandlarry.activity.BigImageActivity;
import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class AttachmentActionListener implements MessageActionListener {
    final HomeWorkActivity activity;

    AttachmentActionListener(HomeWorkActivity homeWorkActivity) {
        this.activity = homeWorkActivity;
    }

    public void onAudioClick(View view) {
        // The adapter must have stored the AttachDescription under this view's own id, since that
        // id is the tag key.
        AttachDescription attachDescription = (AttachDescription) view.getTag(view.getId());
        Message message = new Message();
        // A new Message carrying only the audio path is passed to playVoiceMessage.
        message.audio_path = attachDescription.source_url;
        this.activity.playVoiceMessage(message, (ImageButton) view);
    }

    public void onItemLongClick(View view) {
        // Items with no Message tag under R.id.gv_media are skipped, so no menu opens for them.
        Message message = (Message) view.getTag(R.id.gv_media);
        if (message != null) {
            this.activity.showContextMenu(view, message);
        }
    }

    public void onImageClick(View view) {
        AttachDescription attachDescription = (AttachDescription) view.getTag(view.getId());
        Message message = new Message();
        message.source_image_url = attachDescription.getSourseImgUrl();
        // BigImageActivity receives the Message, which holds only the source image URL, as the
        // "msg" extra.
        this.activity.startActivity(new Intent(this.activity.getActivityContext(), BigImageActivity.class).putExtra("msg", message));
    }

    public void onMediaLongClick(View view) {
    }

    public void onSignClick(View view) {
        TextView textView = (TextView) view;
        // The view is kept on the activity as well as handed to the confirm listener. Only the "是"
        // button acts; the "否" button and a dismissal use listeners that do nothing.
        this.activity.doneTextView = textView;
        this.activity.showDialogWithLabels("确认信息", "\n您的孩子已完成本次作业？\n", "是", "否", new ConfirmDoneClickListener(this, textView), new NoOpClickListener(this), new NoOpDismissListener(this));
    }
}
