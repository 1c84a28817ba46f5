/*
 * Parses a raw scanner string off the main thread, then opens QrFinderResultActivity with the
 * decoded text. doInBackground hands the input to parseScanResult, which stores the payload and
 * code type in fields; onPostExecute hands off to showScanResult, which reads those fields on the
 * main thread. Because the fields carry state between the two steps, one instance serves one
 * execution, which AsyncTask also enforces.
 */
package com.obteria.macyandlarry.activity.qrcode;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.valrivel.common.utils.LogUtil;

class ScanResultTask extends AsyncTask<String, Void, Void> {

    private final ZbarActivity activity;
    private String result = "";
    private int codeType = -1;

    ScanResultTask(ZbarActivity activity) {
        this.activity = activity;
    }

    protected Void parseScanResult(String... param) {

        String data = param[0];

        if (data != null && data.length() > 0) {

            // The type number sits between index 5 and the "|data=" marker. With a five-character
            // prefix P, "P64|data=abc" gives dataIndex 7, type "64" and result "abc".
            int dataIndex = data.indexOf("|data=");
            if (dataIndex > 5) {
                String type = data.substring(5, dataIndex);
                codeType = Integer.parseInt(type);
            }

            // Without the marker dataIndex is -1, so the result is everything from index 5 on and
            // codeType keeps -1.
            result = data.substring(dataIndex + 6);

            // The switch only logs; the code type does not change what is shown.
            switch (codeType) {
                case 64:// qr码
                    Log.d(ZbarActivity.TAG, "QR码二维码  :" + result);
                    break;
                case 38:// 条码
                    Log.d(ZbarActivity.TAG, "条形码  " + result);
                    break;
                case 10://ISBN10图书查询
                    Log.d(ZbarActivity.TAG, "ISBN10图书查询  :   " + result);
                    break;
                case 14: //ISBN13图书查询
                    Log.d(ZbarActivity.TAG, "ISBN13图书查询   : " + result);
                    break;
                case 0:// 未知
                    Log.d(ZbarActivity.TAG, "未知   : " + result);
                    break;
                case 128:// 128编码
                    Log.d(ZbarActivity.TAG, "128编码格式二维码:  " + result);
                    break;
                default:// 其他
                    Log.d(ZbarActivity.TAG, "其他:   " + result);
                    break;
            }
        }
        return null;
    }

    protected void showScanResult(Void param) {
        super.onPostExecute(param);

        // Null or empty input leaves result at "", so this branch only opens the result screen
        // when a payload was parsed.
        if (result != null && !result.equals("")) {
            Intent intent = new Intent(activity, QrFinderResultActivity.class);
            // The decoded text travels under the "result" key.
            intent.putExtra("result", result);
            activity.startActivity(intent);
        }else {
            LogUtil.e("无法识别");
        }
    }

    @Override
    protected Void doInBackground(String... param) {
        return parseScanResult(param);
    }

    @Override
    protected void onPostExecute(Void param) {
        showScanResult(param);
    }
}
