/*
 * Shows Android dialogs through an eagerly created singleton that holds a single ProgressDialog.
 * The two progress show methods create that dialog only when none is held. A held dialog is reused
 * with the context it was first built with until dismissProgressDialog clears it. The two
 * custom-dialog methods build a new Dialog on each call, positioned either next to a clicked view
 * or by a caller-given gravity.
 */
package com.valrivel.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.valrivel.common.R;

public class DialogUtil {

	/**
	 * One shared instance, so every caller sees and replaces the same mProgressDialog.
	 */
	private static DialogUtil dialogutil = new DialogUtil();

	private ProgressDialog mProgressDialog;

	public static DialogUtil getInstance() {
		return dialogutil;
	}

	/**
	 * Clears the field even when dismiss throws, for example when the field is already null. The
	 * next show call then builds a new dialog with the caller's context.
	 */
	public void dismissProgressDialog() {
		try {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		} catch (Exception e) {
			mProgressDialog = null;
		}
	}

	public void setHorizontalProgress(int count) {
		try {
			// Does nothing when no progress dialog is held.
			if (mProgressDialog != null)
				mProgressDialog.setProgress(count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示进度条
	 * 
	 * @param progressMessage
	 * @param max
	 *            最大进度
	 * @param isCancel
	 *            是否为不确定进度，是否可触摸外部取消
	 */
	public void showHorizontalProgressDialog(Context context,
			String progressMessage, int max, boolean isCancel) {
		try {
			if (mProgressDialog == null) {
				mProgressDialog = new ProgressDialog(context);
			}
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.setMax(max);
			mProgressDialog.setMessage(progressMessage);
			// One flag drives both indeterminate mode and touch-outside cancelling; when true, the
			// bar is indeterminate.
			mProgressDialog.setIndeterminate(isCancel);
			mProgressDialog.setCanceledOnTouchOutside(isCancel);
			mProgressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示转圈动画
	 * 
	 * @param progressMessage
	 * @param isCancel
	 *            是否可取消
	 */
	public void showProgressDialog(Context context, String progressMessage,
			boolean isCancel) {
		// Unlike the horizontal variant, this has no try block, so exceptions from show reach the
		// caller. It also sets cancelable from isCancel.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setMessage(progressMessage);
		mProgressDialog.setCanceledOnTouchOutside(isCancel);
		mProgressDialog.setIndeterminate(isCancel);
		mProgressDialog.setCancelable(isCancel);
		mProgressDialog.show();
	}

	/**
	 * 显示PopWindow
	 * 
	 * @param view
	 *            点击的View
	 * @param layoutResID
	 *            自定义layout
	 * @param canCanceledOnTouchOutside
	 *            是否触摸其他地点dialog关闭
	 */
	public Dialog showPopWindowAsClickPosition(Context context, View view,
			int layoutResID, float alphaValue, boolean canCanceledOnTouchOutside) {
		Dialog dialog = new Dialog(context, R.style.PopWindows);

		dialog.setContentView(layoutResID);
		dialog.setCanceledOnTouchOutside(canCanceledOnTouchOutside);

		// 设置window属性
		WindowManager.LayoutParams a = dialog.getWindow().getAttributes();

		// LEFT|TOP gravity makes a.x and a.y offsets from the screen's top-left, so the view's
		// screen location can be used directly.
		dialog.getWindow().setGravity(Gravity.LEFT | Gravity.TOP);
		if (view != null) {
			// 将dialog出现的部分位置和button重叠
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			int offsetY = 80;
			int offsetX = 70;
			// Offsets of 80 and 70 go through DensityUtil.dip2px before subtraction. x is clamped
			// at 0, while y is not and may go negative for views near the top.
			y = y - DensityUtil.dip2px(context, offsetY);
			x = x - DensityUtil.dip2px(context, offsetX);
			x = x < 0 ? 0 : x;

			a.x = x;
			a.y = y;
		}


		// Applied whether or not a view was given; with no view, the window keeps the LEFT|TOP
		// gravity and its existing x and y.
		a.alpha = alphaValue;

		// 设置window属性
		dialog.getWindow().setAttributes(a);

		dialog.show();
		return dialog;
	}

	/**
	 * 显示自定义的dialog
	 *
	 * @param layoutResID
	 *            自定义layout
	 * @param isInsideTouch
	 *            是否触摸其他地点dialog关闭
	 */
	public static Dialog showNoTitleCustoDialog(Context context,
			int layoutResID, int gravity, float alphaValue, boolean isInsideTouch) {
		// Static, so it needs no instance and does not touch the shared progress dialog; the
		// caller's gravity sets the position.
		Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);

		dialog.setCanceledOnTouchOutside(isInsideTouch);
		dialog.setContentView(layoutResID);

		// 设置window属性
		WindowManager.LayoutParams a = dialog.getWindow().getAttributes();
		dialog.getWindow().setGravity(gravity);// 可以用gravity设置窗口位置；
		// Sets the whole window's opacity, from 0.0 to 1.0; it takes effect only once written back
		// by setAttributes.
		a.alpha = alphaValue;

		// 设置window属性
		dialog.getWindow().setAttributes(a);
		dialog.show();
		return dialog;

	}

}
