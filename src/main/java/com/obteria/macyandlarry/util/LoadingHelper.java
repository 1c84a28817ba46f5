package com.obteria.macyandlarry.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obteria.macyandlarry.entity.Friend;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择角色: a popup list of the accounts (roles) of one mobile. Tapping one hands the row to the
 * listener, tagged with its Integer index in the list.
 */
public class LoadingHelper {

	private PopupWindow popupWindow;
	private View.OnClickListener listener;

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public void show(View anchor, Context context, List<Friend> friends) {
		List<String> names = new ArrayList<String>();
		for (Friend friend : friends) {
			String role = AppConfig.getInstance().getModeThree().equals(friend.getType()) ? "老师" : "家长";
			names.add(friend.getRealName() + "（" + role + "）");
		}
		ListView listView = new ListView(context);
		listView.setBackgroundColor(0xFFFFFFFF);
		listView.setAdapter(new ArrayAdapter<String>(context, R.layout.popup_listview_item, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				view.setTag(Integer.valueOf(position));
				if (listener != null) {
					listener.onClick(view);
				}
			}
		});
		popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
	}

	public void hide() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}
}
