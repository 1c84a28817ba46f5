/*
 * Handles RecommendDetail's share menu. The tapped view's Integer tag picks one action: copy the
 * text, forward, share through ShareHelper, or add to favorites. The share dialog closes after
 * every choice.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;

import com.obteria.macyandlarry.base.share.ShareHelper;
import com.obteria.macyandlarry.entity.Message;

import java.io.File;

class RecommendMenuListener implements View.OnClickListener {
	final RecommendDetail detail;

	RecommendMenuListener(RecommendDetail detail) {
		this.detail = detail;
	}

	public void onClick(View paramView) {

		Message.Detail detail1 = this.detail.messageDetail;
		String str1 = "";
		String str2;

		// The title and the cached image's file path are read first. If any step fails, for
		// example when no cached file exists, the path becomes empty and the title keeps its last
		// value.
		try {
			detail1 = this.detail.messageDetail;

			str1 = detail1.getTitle();
			str2 = detail1.getImage_url();
			File imagefile = this.detail.imageLoader.getDiskCache().get(str2);
			str2 = imagefile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
			str2 = "";
		}

		// The tag must be an Integer. 0 forwards, 1 copies shareContent, and 2 and 3 share with
		// ShareHelper's last argument false and true. 4 adds to favorites, and any other value
		// only closes the dialog.
		switch ((Integer) paramView.getTag()) {
		case 1:
			this.detail.showShortToast("复制成功");
			((ClipboardManager) this.detail.getActivityContext()
					.getSystemService(Context.CLIPBOARD_SERVICE))
					.setText(this.detail.shareContent);
			break;
		case 0:
			Bundle localBundle = new Bundle();
			localBundle.putSerializable("forward_msg", this.detail.forwardMessage);
			localBundle.putInt("message_type", 9);
			this.detail.startActivityWithExtras(GroupTreeActivity.class,
					localBundle);
			break;
		case 2:
			ShareHelper.getInstance(this.detail).share(str1,
					this.detail.shareContent, str2, false);
			break;
		case 3:
			ShareHelper.getInstance(this.detail).share(str1,
					this.detail.shareContent, str2, true);
			break;
		case 4:
			// detail1 is the messageDetail read above. It is passed even when the title or image
			// lookup failed.
			detail.addToFavorites(detail1);
			break;
		default:
			break;
		}
		this.detail.shareDialog.dismiss();
	}
}
