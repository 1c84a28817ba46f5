/*
 * Each button requests the camera and storage permissions with its own callback,
 * CameraScanPermissionCallback or SharePermissionCallback. startShare has the camera write a new
 * file and waits for request code 1. onActivityResult hands that file to ScanImageResampleTask,
 * which reports back through onResampleSuccess or onResampleFailed.
 */
package com.obteria.macyandlarry.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.activity.qrcode.ZbarActivity;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.FileUtil;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

/**
 * 扫一扫 / 拍照分享, opened from the chat list's title button; both ask for the camera first. Scan
 * opens the code scanner. Share takes a photo, resamples it (ScanImageResampleTask) and hands the
 * thumbnail and image to the contact picker (type 9, "photo_share_data"), whose chat sends it.
 */
public class ImagePickActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to this activity in onCreate. The permission requests use it.
	 */
	Context context;
	File imageFile;
	File thumbFile;
	/**
	 * The camera's output file is kept here because onActivityResult needs its path, and the
	 * capture result does not carry it.
	 */
	private File photoFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_pick);
		context = this;
		findViewById(R.id.btn_scan).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than the scan button is treated as share. Only the two buttons have this
		// listener.
		if (v.getId() == R.id.btn_scan) {
			RxPermissions.getInstance(context).request(PermissionGroups.cameraAndStoragePermissions)
					.subscribe(new CameraScanPermissionCallback(this));
		} else {
			RxPermissions.getInstance(context).request(PermissionGroups.cameraAndStoragePermissions)
					.subscribe(new SharePermissionCallback(this));
		}
	}

	final void startScan() {
		startActivity(new Intent(this, ZbarActivity.class));
		// Closing this chooser means Back from the scanner does not return to it.
		finish();
	}

	final void startShare() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The name is the current time in milliseconds, so each capture gets a new file.
		photoFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Other request codes, and a cancelled capture, are ignored.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// Only a photo the camera actually wrote is resampled.
			if (photoFile != null && photoFile.length() > 0) {
				new ScanImageResampleTask(this).execute(photoFile);
			} else {
				showShortToast("照片保存失败");
			}
		}
	}

	/**
	 * Called with the resampled thumbnail and image paths. This screen then finishes, so Back from
	 * the contact picker skips it.
	 */
	final void onResampleSuccess(String thumbPath, String imagePath) {
		Message message = new Message();
		message.thumb_image_url = thumbPath;
		message.source_image_url = imagePath;
		Intent intent = new Intent(this, GroupTreeActivity.class);
		intent.putExtra("message_type", 9);
		intent.putExtra("photo_share_data", message);
		startActivity(intent);
		finish();
	}

	final void onResampleFailed(String text) {
		showShortToast(text);
	}
}
