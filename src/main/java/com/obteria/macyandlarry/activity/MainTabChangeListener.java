/*
 * Maps the main screen's radio buttons to its tab host. Chat, contacts and me select tabTitles
 * entries 0, 2 and 3. The edu-app button calls showLoadingAndFetch instead of switching tabs, and
 * unknown ids do nothing.
 */
package com.obteria.macyandlarry.activity;

import com.obteria.macyandlarry.widget.MyRadioGroup;
import com.obteria.macyandlarry.widget.OnRadioCheckListener;
import com.zzvcom.eduxin.hunan.R;

class MainTabChangeListener implements OnRadioCheckListener {
	final MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(MyRadioGroup paramMyRadioGroup, int checkedId) {
		switch (checkedId) {
		case R.id.main_tab_chat:
			this.activity.tabHost.setCurrentTabByTag(MainActivity.tabTitles[0]);
			break;
		case R.id.main_tab_edu_app:
			activity.showLoadingAndFetch();
			break;
		case R.id.main_tab_contacts:
			this.activity.tabHost.setCurrentTabByTag(MainActivity.tabTitles[2]);
			break;
		case R.id.main_tab_me:
			this.activity.tabHost.setCurrentTabByTag(MainActivity.tabTitles[3]);
			break;
		default:
			break;
		}
	}
}
