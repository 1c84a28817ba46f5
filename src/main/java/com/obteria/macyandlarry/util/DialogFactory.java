package com.obteria.macyandlarry.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.obteria.macyandlarry.attach.ShareDialogHolder;
import com.zzvcom.eduxin.hunan.R;

/**
 * 对话框工具：进度框、提示、自定义布局对话框和消息操作弹框
 */
public class DialogFactory {
	private static final DialogFactory instance = new DialogFactory();

	private ProgressDialog progressDialog;
	/** The last dialog made by createDialog, closed by dismissAll. */
	private static Dialog lastDialog;

	private DialogFactory() {
	}

	public static DialogFactory getInstance() {
		return instance;
	}

	// ---- progress ----

	/** Shows a progress dialog with the message, replacing one that is open. */
	public void showProgress(Context context, String message) {
		dismissProgress();
		try {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		} catch (Exception e) {
			// the window may be gone (activity finished)
			e.printStackTrace();
			progressDialog = null;
		}
	}

	public void showProgressDialog(Context context, String message) {
		showProgress(context, message);
	}

	public void dismissProgress() {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		progressDialog = null;
	}

	public void dismiss() {
		dismissProgress();
	}

	public void dismissDialog() {
		dismissProgress();
	}

	/** Closes the progress dialog and the last dialog made by createDialog. */
	public static void dismissAll() {
		instance.dismissProgress();
		try {
			if (lastDialog != null && lastDialog.isShowing()) {
				lastDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		lastDialog = null;
	}

	// ---- short messages ----

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showMessage(Context context, String message) {
		showToast(context, message);
	}

	public static void showTip(Context context, String message) {
		showToast(context, message);
	}

	/** A tip dialog with one "确定" button. */
	public static void showOneButtonDialog(Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.util_tip).setMessage(message)
				.setPositiveButton(R.string.util_ok, null).show();
	}

	// ---- custom layouts ----

	/**
	 * Shows a dialog without title holding the layout, placed by gravity, as wide as widthRatio of
	 * the screen. Callers look up its views with findViewById.
	 */
	public static Dialog createDialog(Context context, int layoutRes, int gravity, float widthRatio) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutRes);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0));
			window.setGravity(gravity);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
			window.setAttributes(lp);
		}
		dialog.show();
		lastDialog = dialog;
		return dialog;
	}

	/**
	 * Shows the share_dialog popup just above the anchor view (below it when there is no room).
	 * content is the text of the item the popup acts on.
	 */
	public ShareDialogHolder createShareDialog(Context context, View anchor, int layoutRes, String content) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layoutRes);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0));
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			if (anchor != null) {
				int[] location = new int[2];
				anchor.getLocationOnScreen(location);
				int popupHeight = DensityUtil2.dip2px(context, 40f);
				window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
				WindowManager.LayoutParams lp = window.getAttributes();
				int y = location[1] - popupHeight;
				lp.y = y > 0 ? y : location[1] + anchor.getHeight();
				window.setAttributes(lp);
			}
		}
		dialog.show();
		return new ShareDialogHolder(dialog);
	}

	public ShareDialogHolder showShareDialog(Context context, View anchor, int layoutRes, String content) {
		return createShareDialog(context, anchor, layoutRes, content);
	}

	public ShareDialogHolder createPopupDialog(Context context, View anchor, int layoutRes, String content) {
		return createShareDialog(context, anchor, layoutRes, content);
	}

	public ShareDialogHolder createPopup(Context context, View anchor, int layoutRes, String content) {
		return createShareDialog(context, anchor, layoutRes, content);
	}

	public ShareDialogHolder createDialog(Context context, View anchor, int layoutRes, String content) {
		return createShareDialog(context, anchor, layoutRes, content);
	}
}
