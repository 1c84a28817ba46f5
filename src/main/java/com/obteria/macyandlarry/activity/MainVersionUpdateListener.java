/*
 * Dialog button handler that opens the version update detail screen and dismisses the dialog. It
 * passes the given UxinVersion in a bundle under "uxinVersion".
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.obteria.macyandlarry.entity.UxinVersion;

class MainVersionUpdateListener implements DialogInterface.OnClickListener {
	final MainActivity activity;
	private final UxinVersion version;

	MainVersionUpdateListener(MainActivity activity, UxinVersion version) {
		this.activity = activity;
		this.version = version;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent(activity, VersionUpdateDetailActivity.class);
		Bundle bundle = new Bundle();
		// putSerializable requires UxinVersion to be Serializable, and the receiving screen must
		// read it under this same key.
		bundle.putSerializable("uxinVersion", this.version);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		dialog.dismiss();
	}
}
