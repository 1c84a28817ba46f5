package com.obteria.macyandlarry.widget;

import android.widget.CompoundButton;

/**
 * Set on every RadioButton of a MyRadioGroup: a button the user checks becomes the group's only
 * checked one.
 */
class CheckedChangeRelay implements CompoundButton.OnCheckedChangeListener {
	final MyRadioGroup group;

	CheckedChangeRelay(MyRadioGroup group) {
		this.group = group;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The group's own setChecked calls raise ignoreCheck; they must not loop back here.
		if (group.ignoreCheck) {
			return;
		}
		group.ignoreCheck = true;
		if (group.checkedId != -1) {
			group.setChildChecked(group.checkedId, false);
		}
		group.ignoreCheck = false;
		group.setCheckedId(buttonView.getId());
	}
}
