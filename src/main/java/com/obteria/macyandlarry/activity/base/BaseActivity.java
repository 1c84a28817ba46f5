/*
 * Base for the app's plain activities, with one alert dialog and one progress dialog kept in
 * shared fields that the show and dismiss helpers read and overwrite, plus toast and
 * start-activity helpers. onCreate adds the activity to ActivityRegistry, registers a receiver for
 * the chat list broadcast and stores the screen size in static fields. onDestroy removes it from
 * the registry, passes it to RequestManager.cancelAll and unregisters the receiver. The Volley
 * error listener ties these together by closing the progress dialog and toasting a parsed message.
 */
package com.obteria.macyandlarry.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.activity.ZiYuanWebViewActivity;
import com.obteria.macyandlarry.base.ErrorMessageParser;
import com.obteria.macyandlarry.mvp.event.ArgsHolder;
import com.obteria.macyandlarry.util.StringUtil2;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.http.RequestManager;
import com.zzvcom.eduxin.hunan.R;

/**
 * Subclasses get the registry, receiver and screen-size steps only when their overrides call
 * super.onCreate and super.onDestroy.
 */
public class BaseActivity extends Activity {

    /**
     * A fresh receiver per instance; onCreate registers it and onDestroy unregisters it, and
     * unregistering a receiver that was never registered makes Android throw, so the two calls
     * must stay paired.
     */
    private BroadcastReceiver chatListReceiver = new ActivityChatListReceiver(this);

    /**
     * Title comes from a string resource; with no cancel or dismiss listener, Cancel only closes
     * the dialog.
     */
    public AlertDialog showConfirmDialog(int rstTitle, String msg,
                                         DialogInterface.OnClickListener okClickListener) {
        return showDialogWithButtons(getResources()
                .getString(rstTitle), msg, okClickListener, null, null);
    }

    

	/**
	 * No buttons; the result replaces the stored alertDialog, so dismissAlertDialog acts on this
	 * newest alert.
	 */
	protected AlertDialog showAlertDialog(String title, String message) {
		return alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(title)
				.setMessage(message).show();
	}

	/**
	 * Resolves both button labels from resources, then delegates with no dismiss listener.
	 */
	public AlertDialog showDialogWithButtonRes(String title, String message,
			int positiveResId, int negativeResId,
			DialogInterface.OnClickListener okClickListener,
			DialogInterface.OnClickListener cancelClickListener) {
		return showDialogWithLabels(title, message,
				getString(positiveResId), getString(negativeResId),
				okClickListener, cancelClickListener, null);
	}

	/**
	 * Uses the platform OK and Cancel labels; the dismiss listener is attached after show and only
	 * when it is non-null.
	 */
	protected AlertDialog showDialogWithButtons(String title, String message,
			DialogInterface.OnClickListener okClickListener,
			DialogInterface.OnClickListener cancelClickListener,
			DialogInterface.OnDismissListener dismissListener) {
		alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, okClickListener)
				.setNegativeButton(android.R.string.cancel, cancelClickListener)
				.show();
		if (dismissListener != null) {
			alertDialog.setOnDismissListener(dismissListener);
		}

		return alertDialog;
	}

    /**
     * Same as showDialogWithButtons but with caller-given labels; it also overwrites the shared
     * alertDialog field.
     */
    public AlertDialog showDialogWithLabels(String title, String message,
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

	/**
	 * Resolves both resources to strings and shows a progress dialog with no cancel listener.
	 */
	protected ProgressDialog showProgressDialogRes(int titleResId, int contentResId) {
		return showCancelableProgressDialog(getResources().getString(titleResId), getResources().getString(contentResId), null);
	}

	protected ProgressDialog showProgressDialogWithTitle(int titleResId, String content) {
		return showCancelableProgressDialog(getResources().getString(titleResId), content, null);
	}

	/**
	 * If a progress dialog is already showing, that one is returned and the new title, content and
	 * listener are dropped; otherwise a new dialog replaces the field. Back cancels it and fires
	 * onCancelListener, while touches outside do nothing.
	 */
	protected ProgressDialog showCancelableProgressDialog(String title, String content,
			DialogInterface.OnCancelListener onCancelListener) {
		if (null != progressDialog && progressDialog.isShowing()) {
			return progressDialog;
		}
		progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
		progressDialog.setTitle(title);
		progressDialog.setMessage(content);
		progressDialog.setOnCancelListener(onCancelListener);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		return progressDialog;
	}

	protected boolean isProgressShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}

	/**
	 * Gives anonymous inner classes, such as the error listener, this activity as their Context.
	 */
	public final Context getActivityContext() {
		return this;
	}

	/**
	 * Does nothing when no dialog was ever created or the last one is already hidden.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public void dismissAlertDialog() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	/**
	 * Each call builds a new listener; on a Volley error it closes any progress dialog and toasts
	 * the text ErrorMessageParser derives from the error.
	 */
	public Response.ErrorListener createErrorListener(){
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();

				ErrorMessageParser parser = new ErrorMessageParser();
				String message = parser.getErrorMessage(getActivityContext(), error);
				showShortToast(message);
			}
		};
	}

    /**
     * Needs the content view to hold an ImageButton with id image_btn_left; otherwise findViewById
     * returns null and setVisibility throws.
     */
    protected void initBackButton(){
        ImageButton backButton = (ImageButton) findViewById(R.id.image_btn_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Last progress dialog created by the helpers; it is kept after dismissal, which is why
     * callers check isShowing.
     */
    protected ProgressDialog progressDialog;
    /**
     * Points to the last alert shown by the helpers here, and each one overwrites it.
     */
    public AlertDialog alertDialog;

    public void showToast(String text, int duration) {
        Toast.makeText(this, text, duration).show();
    }

    public void showToastRes(int resId) {
        showToast(getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * The answer to a page that AuthSession opens (its ArgsHolder event): the progress dialog is
     * always dismissed; the web page opens only when flag is set and extras exist, otherwise a
     * non-empty name is shown as a toast.
     */
    protected void openArgsPage(ArgsHolder args) {
        dismissProgressDialog();
        if (args.flag && null != args.extras) {
            startActivityWithExtras(ZiYuanWebViewActivity.class, args.extras);
        } else if (!TextUtils.isEmpty(args.name)) {
            showShortToast(args.name);
        }
    }

    public void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * 通用启动Activity方法
     * 
     * @param class1
     */
    public void startActivity2(Class<?> class1) {
        // Passes a null bundle, so no extras are attached.
        startActivityWithExtras(class1, null);
    }

    /**
     * Explicit intent to class1; extras are copied in only when bundle is non-null.
     */
    public void startActivityWithExtras(Class<?> class1, Bundle bundle) {
        Intent intent = new Intent(this, class1);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Implicit intent by action; the platform picks the target, and startActivity throws
     * ActivityNotFoundException when nothing matches.
     */
    protected void startActivityByAction(String action, Bundle bundle) {
        Intent intent = new Intent(action);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    
    /**
     * Empty hook that subclasses may override.
     */
    protected void onInitViews() {

    }

    /**
     * No title; the resource text becomes the message.
     */
    public ProgressDialog showProgressDialogById(int textRid) {
        return showCancelableProgressDialog(null, getResources().getString(textRid), null);
    }
    public ProgressDialog showProgressDialogMessage(String title, String message) {
        return showCancelableProgressDialog(title, message, null);
    }
    
    /**
     * Resets keyboard state by id, stores the chosen id through UserSession, then applies the id
     * found in the launching intent.
     */
    public void handleCheckedChange(int checkedId) {
        // 选中 6、12、7、18 中任一项时，这一组全部重置
        if (checkedId == 6 || checkedId == 12 || checkedId == 7 || checkedId == 18) {
            KeyboardUtil.reset(this, 6);
            KeyboardUtil.reset(this, 12);
            KeyboardUtil.reset(this, 12);
            KeyboardUtil.reset(this, 7);
            KeyboardUtil.reset(this, 18);
        } else {
            // Any id outside the group is passed through StringUtil2.toInt and reset on its own.
            KeyboardUtil.reset(this, StringUtil2.toInt((Object) Integer.valueOf(checkedId)));
        }
        // Stored as a decimal string; for example, id 12 becomes "12".
        UserSession.save(this, "" + checkedId);
        // Reads checkedId from the intent's extras, not from the parameter; getExtras() returns
        // null when the intent has no extras, and then this throws. A missing key yields 0.
        KeyboardUtil.apply((Context) this, getIntent().getExtras().getInt("checkedId"));
    }
    
    /**
     * Returns false when there is no intent; otherwise, whether the intent carries the named
     * extra.
     */
    protected boolean hasExtra2(String extra){
        if (getIntent() == null) {
            return false;
        }
        return getIntent().hasExtra(extra);        
    }
    
    protected void startActivityAction(String action) {
        startActivityByAction(action, null);
    }

    protected ProgressDialog showProgressMessage(String message) {
        return showCancelableProgressDialog(null, message, null);
    }


    /**
     * Each registration made here is undone in onDestroy after super.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityRegistry.getInstance().addActivity(this);

        // The action string must match the broadcaster's exactly for the receiver to fire.
        registerReceiver(chatListReceiver, new IntentFilter("com.obteria.macyandlarry.activity.CHATLIST"));
        
      //获取屏幕大小
		DisplayMetrics outMetrics = new DisplayMetrics();
	      // Screen size goes into static fields, so every reader sees the values from the most
	      // recently created activity of this class; they stay 0 until the first onCreate.
	      getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
	      screenWidth = outMetrics.widthPixels;
	      screenHeight = outMetrics.heightPixels;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Reverses each onCreate registration and hands this activity to RequestManager.cancelAll.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityRegistry.getInstance().removeActivity(this);
		RequestManager.cancelAll(this);
        unregisterReceiver(chatListReceiver);
	}

	/**
	 * 注册到事件总线
	 */
	protected void registerEventBus() {
		// EventBus keeps a reference to the subscriber until unregisterEventBus is called, so each
		// register needs a matching unregister.
		de.greenrobot.event.EventBus.getDefault().register(this);
	}

	/**
	 * 从事件总线注销
	 */
	protected void unregisterEventBus() {
		de.greenrobot.event.EventBus.getDefault().unregister(this);
	}

	/**
	 * 获取屏幕宽度
	 * */
	public static int screenWidth;
	
	/**
	 * 获取屏幕高度
	 * */
	public static int screenHeight;
}
