/*
 * Lets the user pick an image from the gallery or take a photo, passes it through the system crop
 * activity, and returns the cropped file's absolute path as the "filename" extra of an OK result.
 * The two buttons only request permissions, and the subscribed callbacks receive the permission
 * results. Request codes link the steps: 1 is the camera capture, 2 the gallery pick, and 3 and 4
 * the crops that follow them, with onActivityResult moving from each step to the next.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.util.AppLogger;
import com.obteria.macyandlarry.util.DialogFactory;
import com.obteria.macyandlarry.util.DensityUtil2;
import com.obteria.macyandlarry.util.FileUtil;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

public class ExitFromSettings extends BaseActivity {
	/**
	 * When this extra is present and true, the crop runs without a fixed output size or aspect
	 * ratio.
	 */
	public static final String EXTRA_CROP_SIZE = "extra_crop_size";
	private static final float DEFAULT_CROP_SIZE_DP = 50;
	/**
	 * Crop output size in pixels; -1 means no fixed size, and it stays 0 when the extra is present
	 * but false.
	 */
	private int cropSize;
	private Uri sourceUri;
	private Uri cropUri;
	/**
	 * Holds the camera target first and is then replaced by the crop output file, so for request
	 * codes 3 and 4 it points at the cropped image.
	 */
	private File imageFile;
	private LinearLayout layout;

	/**
	 * Returns the media store DATA column for the URI, or null after showing a toast when the
	 * query yields no row.
	 */
	private String getImagePath(Uri uri, Intent data) {
		String picturePath = null;
		String[] columns = new String[] { MediaColumns.DATA };
		Cursor cursor = this.getContentResolver().query(uri, columns, null, null, null);
		if (!cursor.moveToNext()) {
			DialogFactory.showToast(getActivityContext(), "暂不支持!");

		} else {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(columns[0]);
			picturePath = cursor.getString(columnIndex);
			cursor.close();
			AppLogger.logInfo("picturePath:" + picturePath);
		}
		return picturePath;
	}

	private void cropImage(Uri uri, Uri outputUri, int size, int outputY, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Tests the field rather than the size argument: with -1 no outputX, outputY or aspect
		// extras are sent; otherwise equal aspect values of 100 ask for a square crop.
		if (cropSize != -1) {
			intent.putExtra("outputX", size);
			intent.putExtra("outputY", outputY);
			intent.putExtra("aspectX", 100);
			intent.putExtra("aspectY", 100);
		}
		intent.putExtra("scale", true);
		intent.putExtra("output", outputUri);
		// With return-data false the crop writes to the output URI instead of putting a bitmap
		// into the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, requestCode);
	}

	private void requestPickPermission() {
		RxPermissions.getInstance(getActivityContext()).request(PermissionGroups.storagePermissions)
				.subscribe(new StoragePermissionCallback(this));

	}

	final void pickImage() {
		startActivityForResult(
				new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);

	}

	private void requestCameraPermission() {
		RxPermissions.getInstance(getActivityContext()).request(PermissionGroups.cameraAndStoragePermissions)
				.subscribe(new CameraPermissionCallback(this));

	}

	final void captureImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A timestamped file under /unxin/images/origina/ receives the photo, and its URI is kept
		// in sourceUri for the later crop.
		imageFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
		sourceUri = Uri.fromFile(imageFile);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, sourceUri);
		startActivityForResult(intent, 1);

	}

	public void exitbutton0(View source) {

		requestPickPermission();

	}

	public void exitbutton1(View source) {

		requestCameraPermission();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// A missing or empty file means the camera wrote nothing, so no crop is started and no
			// result is set.
			if (imageFile != null && imageFile.length() > 0) {
				imageFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
				cropUri = Uri.fromFile(imageFile);
				this.cropImage(sourceUri, cropUri, cropSize, cropSize, 3);
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK && intent != null) {
			sourceUri = intent.getData();
			if (sourceUri != null) {
				imageFile = FileUtil.createFile("/unxin/images/origina/", System.currentTimeMillis() + ".jpg");
				cropUri = Uri.fromFile(imageFile);
				this.cropImage(sourceUri, cropUri, cropSize, cropSize, 4);
			} else {
				this.showShortToast("照片保存失败");
			}
		} else if (requestCode == 3 && resultCode == RESULT_OK) {
			if (imageFile != null && imageFile.length() > 0) {
				setResult(RESULT_OK, new Intent(this, ChatDetailActivity.class).putExtra("filename", imageFile.getAbsolutePath()));
				finish();
			}
		} else if (requestCode == 4 && resultCode == RESULT_OK) {
			if (imageFile != null && imageFile.length() > 0) {
				setResult(RESULT_OK, new Intent(this, ChatDetailActivity.class).putExtra("filename", imageFile.getAbsolutePath()));
				finish();
			} else {
				this.showShortToast("照片保存失败");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_dialog_from_settings);
		Bundle extras = this.getIntent().getExtras();
		if (extras != null && extras.containsKey(EXTRA_CROP_SIZE)) {
			if (extras.getBoolean(EXTRA_CROP_SIZE)) {
				cropSize = -1;
			}
		} else {
			cropSize = DensityUtil2.dip2px(this, DEFAULT_CROP_SIZE_DP);
		}
		layout = (LinearLayout) findViewById(R.id.exit_layout2);
		layout.setOnClickListener(new OutsideTouchHintListener(this));
	}

	/**
	 * Any touch that reaches the activity closes it without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

}
