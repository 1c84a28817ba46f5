/*
 * FragmentActivity counterpart of BaseActivity, with one private alert dialog and one progress
 * dialog shared by show and dismiss helpers, plus toast, start-activity and Volley error-listener
 * helpers. onCreate adds the activity to ActivityRegistry, registers a receiver for the chat list
 * broadcast and writes the screen size into this class's own static fields, which are separate
 * from BaseActivity's. onDestroy removes the activity from the registry, calls
 * RequestManager.cancelAll with it and unregisters the receiver. The error listener closes the
 * progress dialog before toasting the parsed message.
 */
package com.obteria.macyandlarry.activity.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.valrivel.common.http.RequestManager;

public class BaseFragmentActivity extends FragmentActivity {
	/**
	 * Last progress dialog created; it is kept after dismissal, so the helpers check isShowing.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Separate from BaseActivity's fields of the same name; written by every onCreate here and 0
	 * before the first.
	 */
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * Overwritten by each alert helper, so dismissAlertDialog closes only the newest alert.
	 */
	private AlertDialog alertDialog;

	/**
	 * Resolves the title resource and delegates with no cancel or dismiss listener.
	 */
	protected AlertDialog showConfirmDialogRes(int rstTitle, String msg,
			DialogInterface.OnClickListener okClickListener) {
		return showFragmentDialog(getResources().getString(rstTitle),
				msg, okClickListener, null, null);
	}

	/**
	 * Uses the default dialog theme, unlike the labelled variant; the dismiss listener is set
	 * after show and only when it is non-null.
	 */
	protected AlertDialog showFragmentDialog(String title, String message,
			DialogInterface.OnClickListener positiveClickListener,
			DialogInterface.OnClickListener negetiveClickListener,
			DialogInterface.OnDismissListener onDismissListener) {
		alertDialog = new AlertDialog.Builder(this).setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, positiveClickListener)
				.setNegativeButton(android.R.string.cancel,
						negetiveClickListener).show();

		if (onDismissListener != null) {
			alertDialog.setOnDismissListener(onDismissListener);
		}
		return alertDialog;
	}

	/**
	 * Caller-given button labels with the holo light theme; it also replaces the stored alert.
	 */
	protected AlertDialog showFragmentDialogWithLabels(String title, String message,
			String positiveButton, String negativeButton,
			DialogInterface.OnClickListener okClickListener,
			DialogInterface.OnClickListener cancelClickListener,
			DialogInterface.OnDismissListener dismissListener) {
		alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveButton, okClickListener)
				.setNegativeButton(negativeButton, cancelClickListener).show();
		if (dismissListener != null) {
			alertDialog.setOnDismissListener(dismissListener);
		}

		return alertDialog;
	}

	protected ProgressDialog showProgressDialogRes(int titleResId, int contentResId) {
		return showCancelableProgressDialog(getResources().getString(titleResId), getResources().getString(contentResId), null);
	}

	protected ProgressDialog showProgressDialogWithTitle(int titleResId, String content) {
		return showCancelableProgressDialog(getResources().getString(titleResId), content, null);
	}

	public ProgressDialog showProgressDialogMessage(String title, String message) {
		return showCancelableProgressDialog(title, message, null);
	}

	/**
	 * A progress dialog that is already showing is returned as is, ignoring the new title, content
	 * and listener; otherwise a new one replaces the field. Back cancels it and fires
	 * onCancelListener, while outside touches do nothing.
	 */
	protected ProgressDialog showCancelableProgressDialog(String title, String content,
			DialogInterface.OnCancelListener onCancelListener) {
		if (null != progressDialog && progressDialog.isShowing()) {
			return progressDialog;
		}
		progressDialog = new ProgressDialog(getActivityContext(), AlertDialog.THEME_HOLO_LIGHT);
		progressDialog.setTitle(title);
		progressDialog.setMessage(content);
		progressDialog.setOnCancelListener(onCancelListener);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return progressDialog;
	}

	public final Context getActivityContext() {
		return this;
	}

	/**
	 * Looks up the string resource, then toasts it with Toast.LENGTH_SHORT.
	 */
	protected void showToastRes(int resId) {
		showToastWithDuration(getActivityContext().getString(resId), Toast.LENGTH_SHORT);
	}

	protected void startActivity3(Class<?> class1) {
		startActivityWithExtras(class1, null);
	}

	/**
	 * Explicit intent to class1; extras are added only for a non-null bundle.
	 */
	protected void startActivityWithExtras(Class<?> class1, Bundle bundle) {
		Intent intent = new Intent(this, class1);

		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * Empty hook that subclasses may override.
	 */
	protected void onNewIntentHook(Intent intent) {
	}

	public void showToast(String text) {
		showToastWithDuration(text, Toast.LENGTH_SHORT);
	}

	protected void showToastWithDuration(String text, int duration) {
		Toast.makeText(getActivityContext(), text, duration).show();
	}

	/**
	 * Implicit intent by action; startActivity throws ActivityNotFoundException when no activity
	 * handles it.
	 */
	protected void startActivityByAction(String action, Bundle bundle) {
		Intent intent = new Intent(action);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * Default theme and no buttons; it replaces the stored alert reference.
	 */
	protected AlertDialog showAlertDialog(String title, String message) {
		alertDialog = new AlertDialog.Builder(this).setTitle(title)
				.setMessage(message).show();
		return alertDialog;
	}

	/**
	 * No title; the resource string becomes the message.
	 */
	protected ProgressDialog showProgressDialogById(int messageId) {
		return showCancelableProgressDialog(null, getResources().getString(messageId), null);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Returns false when there is no intent; otherwise, whether the named extra is present.
	 */
	protected boolean hasExtra3(String extra) {
		if (getIntent() == null) {
			return false;
		}
		return getIntent().hasExtra(extra);
	}

	protected void dismissAlertDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	protected void startActivityAction(String action) {
		startActivityByAction(action, null);
	}

	protected ProgressDialog showProgressMessage(String message) {
		return showCancelableProgressDialog(null, message, null);
	}

	/**
	 * A new listener per call; it dismisses the progress dialog, then toasts the message
	 * ErrorMessageParser gets from the error.
	 */
	protected Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				ErrorMessageParser parser = new ErrorMessageParser();
				String message = parser.getErrorMessage(getActivityContext(), error);
				showToast(message);
			}
		};
	}

    /**
     * Registered in onCreate and unregistered in onDestroy; Android throws if unregister runs
     * without a prior register, so the pair must stay together.
     */
    private BroadcastReceiver chatListReceiver = new FragmentChatListReceiver(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().addActivity(this);
        // The action must match the broadcaster's string exactly for this receiver to be called.
        registerReceiver(chatListReceiver, new IntentFilter("com.obteria.macyandlarry.activity.CHATLIST"));
        
      //获取屏幕大小
      DisplayMetrics outMetrics = new DisplayMetrics();
         // Static values, so they reflect the last activity of this class that was created.
         getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
         screenWidth = outMetrics.widthPixels;
         screenHeight = outMetrics.heightPixels;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Undoes the onCreate registrations and passes this activity to RequestManager.cancelAll.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.getInstance().removeActivity(this);
        RequestManager.cancelAll(this);
        unregisterReceiver(chatListReceiver);
    }
    
    
}
