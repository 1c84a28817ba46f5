// Stand-in for the Baidu SDK interface PopupClickListener: told when a shown popup is clicked.
package com.baidu.mapapi.map;

public interface PopupClickListener {
    void onClickedPopup(int index);
}
