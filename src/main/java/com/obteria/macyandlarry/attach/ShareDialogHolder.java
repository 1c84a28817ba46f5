package com.obteria.macyandlarry.attach;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.zzvcom.eduxin.hunan.R;

/**
 * Holds the share_dialog popup and its three buttons: the first (share, hidden by most screens),
 * the second (delete / forward, the left one once the first is hidden) and the third (forward /
 * copy / cancel). Screens reach each button under the name of what they use it for.
 */
public class ShareDialogHolder {
	private final Dialog dialog;
	private final Button firstButton;
	private final Button secondButton;
	private final Button thirdButton;

	public ShareDialogHolder(Dialog dialog) {
		this.dialog = dialog;
		this.firstButton = (Button) dialog.findViewById(R.id.share_dialog_first);
		this.secondButton = (Button) dialog.findViewById(R.id.share_dialog_second);
		this.thirdButton = (Button) dialog.findViewById(R.id.share_dialog_third);
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	// ---- first button ----

	public Button getFirstButton() {
		return firstButton;
	}

	public Button getExtraButton() {
		return firstButton;
	}

	public Button getShareButton() {
		return firstButton;
	}

	public View getExtraView() {
		return firstButton;
	}

	public View getShareView() {
		return firstButton;
	}

	public View getTopView() {
		return firstButton;
	}

	public View getHeaderView() {
		return firstButton;
	}

	public View getFavoriteView() {
		return firstButton;
	}

	// ---- second button ----

	public Button getDeleteButton() {
		return secondButton;
	}

	public Button getConfirmButton() {
		return secondButton;
	}

	public Button getRemoveButton() {
		return secondButton;
	}

	public View getDeleteView() {
		return secondButton;
	}

	public View getContentView() {
		return secondButton;
	}

	// ---- third button ----

	public Button getCancelButton() {
		return thirdButton;
	}

	public View getForwardView() {
		return thirdButton;
	}

	public View getCopyView() {
		return thirdButton;
	}
}
