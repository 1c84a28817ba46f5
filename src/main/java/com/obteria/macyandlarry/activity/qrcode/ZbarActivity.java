package com.obteria.macyandlarry.activity.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zzvcom.eduxin.hunan.R;

/**
 * 扫一扫：the camera is the host's; each decoded result ("xxxxx&lt;type&gt;|data=&lt;content&gt;") is handed to
 * handleDecode and its content opens QrFinderResultActivity. Without a camera a dialog says so and
 * the screen closes.
 */
public class ZbarActivity extends Activity {

	public static final String TAG = "ZbarActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_zbar_finder);
		findViewById(R.id.image_btn_left).setOnClickListener(new ZbarFinishClickListener(this));
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			new AlertDialog.Builder(this).setTitle(R.string.util_tip).setMessage(R.string.zbar_camera_error)
					.setPositiveButton(R.string.util_ok, new ZbarDialogClickListener(this))
					.setOnCancelListener(new ZbarDialogCancelListener(this)).show();
		}
	}

	/** A raw result of the decoder. */
	public void handleDecode(String result) {
		new ScanResultTask(this).execute(result);
	}
}
