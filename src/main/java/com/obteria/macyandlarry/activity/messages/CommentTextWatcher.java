/*
 * Caps a comment field in BJQActivity at 200 characters, with a toast when the cap is passed.
 */
package com.obteria.macyandlarry.activity.messages;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
	final BJQActivity activity;
	CommentTextWatcher(BJQActivity activity) {
		this.activity = activity;
	}
	private CharSequence text;
	private static final int MAX_LENGTH = 200;

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		text = s;

	}

	@Override
	public void afterTextChanged(Editable s) {
		// text was saved in beforeTextChanged, which the framework calls first. At length 250,
		// characters 200 to 250 are deleted, which leaves exactly 200.
		if (text.length() > MAX_LENGTH) {
			activity.showShortToast("文本内容请勿超过" + MAX_LENGTH + "个文字");
			s.delete(MAX_LENGTH, text.length());
		}
	}
}
