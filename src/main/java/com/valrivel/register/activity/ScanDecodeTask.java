/*
 * Parses a scanner result string off the UI thread and hands its content to ScanActivity.
 * parseResult runs in doInBackground, keeps the type and content in fields and returns null;
 * showResult then runs on the UI thread through onPostExecute and reads those fields.
 */
package com.valrivel.register.activity;

import android.os.AsyncTask;

import com.obteria.macyandlarry.util.AppLogger;

class ScanDecodeTask extends AsyncTask<String, Void, Void> {

	final ScanActivity activity;
	/**
	 * Stays -1 when no type can be read, which falls to the default branch.
	 */
	private int scanType = -1;
	private String scanContent = "";

	ScanDecodeTask(ScanActivity scanActivity) {
		activity = scanActivity;
	}

	protected Void parseResult(String[] params) {
		String s = params[0];
		if ((s != null) && (s.length() > 0)) {
			// Example: "abcde64|data=XYZ" gives index 7, type 64 from characters 5 to 7, and
			// content "XYZ" from index + 6, just past the marker.
			int index = s.indexOf("|data=");
			if (index > 5){
				scanType = Integer.parseInt(s.substring(5, index));
			}
			// Without the marker index is -1, so the content becomes everything after the first
			// five characters.
			scanContent = s.substring(5 + (index + 1));
			// Each branch only logs; the type does not change what is returned or what showResult
			// does.
			switch (scanType) {
			default:
				AppLogger.logDebug("\u5176\u4ED6:   " + scanContent);
				return null;

			case 14:
				AppLogger.logDebug("ISBN13\u56FE\u4E66\u67E5\u8BE2   : " + scanContent);
				return null;

			case 64:
				AppLogger.logDebug("QR\u7801\u4E8C\u7EF4\u7801  :" + scanContent);
				return null;

			case 0:
				AppLogger.logDebug("\u672A\u77E5   : " + scanContent);
				return null;

			case 10:
				AppLogger.logDebug("ISBN10\u56FE\u4E66\u67E5\u8BE2  :   " + scanContent);
				return null;

			case 128:
				AppLogger.logDebug("128\u7F16\u7801\u683C\u5F0F\u4E8C\u7EF4\u7801:  " + scanContent);
				return null;

			case 38:
				AppLogger.logDebug("\u6761\u5F62\u7801  " + scanContent);
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Content, not type, decides the outcome: any non-empty content goes to onSnScanned, whatever
	 * its type.
	 */
	protected void showResult(Void result) {
		super.onPostExecute(result);
		if ((scanContent == null) || scanContent.equals("")) {
			AppLogger.logError("\u65E0\u6CD5\u8BC6\u522B");
		} else {
			activity.onSnScanned(scanContent);
		}
	}

	@Override
	protected Void doInBackground(String... params) {
		return parseResult(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}
}
