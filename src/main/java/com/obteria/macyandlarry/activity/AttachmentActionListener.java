/*
 * Handles taps on attachments in a forwarded message. Each handler reads the AttachDescription
 * stored as the view's tag and wraps its address in a new Message. That Message goes either to the
 * full-size image screen or to the detail screen's audio player.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;

class AttachmentActionListener implements MessageActionListener {

    final ForwardMsgDetail detail;//外部类的实例

    AttachmentActionListener(ForwardMsgDetail forwardMsgDetail) {
        this.detail = forwardMsgDetail;
    }

    @Override
    public void onImageClick(View view) { // 图片类型
        // The tag is keyed by the view's own id, so the view must have been tagged with setTag(id,
        // description) beforehand.
        AttachDescription description = (AttachDescription) view.getTag(view.getId());
        Message message = new Message();
        message.source_image_url = description.getSourseImgUrl();

        Intent intent = new Intent(detail.getActivityContext(), BigImageActivity.class);
        intent.putExtra("msg", message);
        detail.startActivity(intent);
    }

    @Override
    public void onAudioClick(View view) {
        AttachDescription description = (AttachDescription) view.getTag(view.getId());
        Message message = new Message();
        message.audio_path = description.source_url;
        // The cast requires the tapped audio view to be an ImageButton.
        detail.playAudio(message, (ImageButton) view);
    }

    /**
     * Long clicks on items or media and sign taps are received but take no action here.
     */
    @Override
    public void onItemLongClick(View view) {
    }

    @Override
    public void onMediaLongClick(View view) {
    }

    @Override
    public void onSignClick(View view) {
    }
}
