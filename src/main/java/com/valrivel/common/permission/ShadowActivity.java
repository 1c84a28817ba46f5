/*
 * Runs a runtime permission request and hands the outcome to the RxPermissions singleton, then
 * finishes. The permission names come from the "permissions" string-array extra of the launching
 * intent. If a rationale should be shown for the first name, a confirmation dialog appears first,
 * and cancelling it reports every permission as denied. Both paths report under request code 42.
 */
package com.valrivel.common.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class ShadowActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only on first creation, so a recreated instance does not show the dialog or issue
        // the request a second time.
        if (savedInstanceState == null) {
            final String[] permissions = getIntent().getStringArrayExtra("permissions");
            // Only the first permission decides whether the rationale dialog is shown. The extra
            // must be a non-null, non-empty array, or this line throws.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                        .setTitle("温馨提示")
                        .setMessage("当前应用需要请求权限,是否允许?")
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(ShadowActivity.this, permissions, 42);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finishRequest(permissions );
                            }
                        })
                        .show();
            }else{
                ActivityCompat.requestPermissions(ShadowActivity.this, permissions, 42);
            }
        }
    }

    /**
     * Fills one result per permission with -1, the platform's denied value. For example, two
     * permissions give {-1, -1}. It sends them with code 42, so the listener treats a cancelled
     * dialog like a real denial.
     */
    final void finishRequest(String[] permissions ){
        int[] arr = new int[permissions.length];
        for (int i=0;i<arr.length;i++){
            arr[i]= -1;
        }
        RxPermissions.getInstance(this).onRequestPermissionsResult(42, permissions, arr);
        finish();
    }


    /**
     * Forwards the system result unchanged, then closes, since this activity exists only to host
     * the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.getInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        finish();
    }
}
