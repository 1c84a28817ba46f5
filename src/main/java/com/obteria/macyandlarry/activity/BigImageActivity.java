/*
 * Loads the message's picture full screen through the shared image loader, and the loading
 * listener is given the progress bar. A delete button appears only when the caller asks for it.
 * The delete path runs from the button to confirmDelete's dialog, then to finishWithDelete, which
 * returns RESULT_OK with isDelete set to true.
 */
package com.obteria.macyandlarry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obteria.macyandlarry.activity.base.BaseActivity;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;

/**
 * 查看大图: the full image of the "msg" extra (source_image_url: a server path, a url or a local
 * file). Opened with "is_send_topic" it also offers to delete the picture and hands back
 * "isDelete".
 */
public class BigImageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_big_image);
		ImageView imageView = (ImageView) findViewById(R.id.iv_big_image);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		imageView.setOnClickListener(new BigImageCloseListener(this));

		Message message = (Message) getIntent().getSerializableExtra("msg");
		// With no message or an empty url, nothing is loaded and the view stays blank.
		String url = message == null ? null : message.source_image_url;
		if (!TextUtils.isEmpty(url)) {
			ImageLoader.getInstance().displayImage(toImageUri(url), imageView,
					ImageOptionsFactory.getPictureOptions(), new BigImageLoadingListener(this, progressBar));
		}

		View deleteButton = findViewById(R.id.btn_delete);
		if (getIntent().getBooleanExtra("is_send_topic", false)) {
			deleteButton.setVisibility(View.VISIBLE);
			deleteButton.setOnClickListener(new BigImageDeleteClickListener(this));
		} else {
			deleteButton.setVisibility(View.GONE);
		}
	}

	private String toImageUri(String url) {
		if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")) {
			return url;
		}
		if (new File(url).exists()) {
			return "file://" + url;
		}
		return AppConfig.getInstance().getServerAddress() + url;
	}

	void confirmDelete() {
		// The second listener handles the cancel button; no dismiss listener is given.
		showDialogWithLabels("提示", "确定删除该图片?", "删除", "取消",
				new BigImageDeleteConfirmListener(this), new BigImageDialogClickListener(this), null);
	}

	void finishWithDelete() {
		Intent intent = new Intent();
		intent.putExtra("isDelete", true);
		// The caller sees isDelete only through RESULT_OK. Closing by a tap or by back returns no
		// data.
		setResult(RESULT_OK, intent);
		finish();
	}
}
