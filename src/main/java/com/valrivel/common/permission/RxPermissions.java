package com.valrivel.common.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.valrivel.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * 运行时权限请求：request() starts ShadowActivity for the permissions not yet granted, and the
 * Observable emits true once when all the requested permissions are granted, else false.
 */
public class RxPermissions {
    private static RxPermissions sSingleton;

    private final Context mCtx;
    // One subject per permission whose request is under way; the result arrives through
    // onRequestPermissionsResult.
    private final Map<String, PublishSubject<Boolean>> mSubjects = new HashMap<String, PublishSubject<Boolean>>();

    public static synchronized RxPermissions getInstance(Context ctx) {
        if (sSingleton == null) {
            sSingleton = new RxPermissions(ctx.getApplicationContext());
        }
        return sSingleton;
    }

    RxPermissions(Context ctx) {
        mCtx = ctx;
    }

    /**
     * Must be subscribed to at once: the result of the system dialog is not kept for a later
     * subscriber.
     */
    public Observable<Boolean> request(final String... permissions) {
        List<Observable<Boolean>> list = new ArrayList<Observable<Boolean>>(permissions.length);
        List<String> unrequested = new ArrayList<String>();
        synchronized (mSubjects) {
            for (String permission : permissions) {
                if (hasPermission_(permission)) {
                    list.add(Observable.just(true));
                    continue;
                }
                PublishSubject<Boolean> subject = mSubjects.get(permission);
                // A permission already being asked for joins that request.
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    mSubjects.put(permission, subject);
                }
                list.add(subject);
            }
        }
        if (!unrequested.isEmpty()) {
            startShadowActivity(unrequested.toArray(new String[unrequested.size()]));
        }
        return Observable.merge(list).toList().map(new Func1<List<Boolean>, Boolean>() {
            @Override
            public Boolean call(List<Boolean> results) {
                for (Boolean granted : results) {
                    if (!granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    void startShadowActivity(String[] permissions) {
        LogUtil.d("请求权限: " + java.util.Arrays.toString(permissions));
        Intent intent = new Intent(mCtx, ShadowActivity.class);
        intent.putExtra("permissions", permissions);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCtx.startActivity(intent);
    }

    /**
     * Before Android 6.0 every permission is granted at install.
     */
    public boolean hasPermission_(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(mCtx, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Called by ShadowActivity with the system's answer.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Boolean> subject;
            synchronized (mSubjects) {
                subject = mSubjects.remove(permissions[i]);
            }
            if (subject == null) {
                LogUtil.e("RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(granted);
            subject.onCompleted();
        }
    }
}
