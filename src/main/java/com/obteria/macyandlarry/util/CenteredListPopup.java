package com.obteria.macyandlarry.util;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A full-width popup in the middle of the screen whose rows hand the tapped view to one listener
 * (AreaPickerPopup, DomainDialog, ClassPicker, LoadingHelper).
 */
abstract class CenteredListPopup {

    private PopupWindow popupWindow;
    private View.OnClickListener listener;

    void setRowListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tags the row with its Integer index and hands it to the listener, if there is one.
     */
    void onRowPicked(View row, int position) {
        row.setTag(Integer.valueOf(position));
        if (listener != null) {
            listener.onClick(row);
        }
    }

    void showCentered(View anchor, View contentView) {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
