/*
 * Handles taps on a notice's attachments for NoticesActivity. An image opens in BigImageActivity,
 * audio plays on the tapped button, and a long press on media opens the share dialog. Each handler
 * reads its data from a tag on the tapped view.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import com.obteria.macyandlarry.adapter.listener.MessageActionListener;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class AttachClickListener implements MessageActionListener {
	final NoticesActivity activity;

	AttachClickListener(NoticesActivity activity) {
		this.activity = activity;
	}

	public void onImageClick(View paramView) {
		AttachDescription attachDescription = (AttachDescription) paramView
				.getTag(paramView.getId());
		// A fresh Message is built holding only the source image URL and is passed to the image
		// screen as the msg extra.
		Message message = new Message();
		message.source_image_url = attachDescription.getSourseImgUrl();
		this.activity.startActivity(new Intent(
				this.activity.getActivityContext(), BigImageActivity.class)
				.putExtra("msg", message));
	}

	public void onItemLongClick(View paramView) {
	}

	@Override
	public void onMediaLongClick(View paramView) {
		// Media views keep their message under the gv_media id, not under the view's own id. A
		// missing tag does nothing.
		Message message = (Message) paramView.getTag(R.id.gv_media);
		if (message != null) {
			this.activity.showShareDialog(paramView, message);
		}
	}

	public void onAudioClick(View paramView) {
		AttachDescription attachDescription = (AttachDescription) paramView
				.getTag(paramView.getId());
		Message message = new Message();
		// The attachment's source_url serves as the audio path. The tapped view must be an
		// ImageButton for the cast below.
		message.audio_path = attachDescription.source_url;
		this.activity.playAudioMessage(message, (ImageButton) paramView);
	}

	public void onSignClick(View paramView) {
	}
}
