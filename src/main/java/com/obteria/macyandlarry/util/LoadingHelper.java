package com.obteria.macyandlarry.util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obteria.macyandlarry.entity.Friend;
import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择角色: a popup list of the accounts (roles) of one mobile. Tapping one hands the row to the
 * listener, tagged with its Integer index in the list.
 */
public class LoadingHelper extends CenteredListPopup {

	public void setListener(View.OnClickListener listener) {
		setRowListener(listener);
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
				onRowPicked(view, position);
			}
		});
		showCentered(anchor, listView);
	}

	public void hide() {
		dismiss();
	}
}
