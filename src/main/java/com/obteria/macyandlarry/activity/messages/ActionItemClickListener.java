/*
 * Handles a tap in SendTopicActivity's attachment action sheet. Camera starts with request code 1
 * and album picking with code 2, and onActivityResult branches on those same codes. The sheet is
 * dismissed after every tap.
 */
package com.obteria.macyandlarry.activity.messages;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.BJQAction;
import com.obteria.macyandlarry.util.FileUtil;

class ActionItemClickListener implements AdapterView.OnItemClickListener {
	final SendTopicActivity activity;
	ActionItemClickListener(SendTopicActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		BJQAction action= activity.actionMenu.getAdapter().getItem(position);
		switch (action) {
		case CAMERA: // 拍照

			Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file is stored on the activity because the camera result gives no path back. The
			// code-1 branch reads photoFile and checks that its length is non-zero.
			activity.photoFile = FileUtil.createFile(
					"/unxin/images/origina/",String.valueOf(System.currentTimeMillis()) + ".jpg");
			Uri uri = Uri.fromFile(activity.photoFile);
			intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			activity.startActivityForResult(intentCamera, 1);
			break;
		case ALBUM: // 相册选择

			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 2);
			break;
		default:
			break;
		}
		activity.actionMenu.dismiss();
	}
}
