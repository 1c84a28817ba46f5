/*
 * LinearLayout that keeps a single checked RadioButton by id, as RadioGroup does, but also
 * inspects layouts wrapping buttons when they are added. checkedId holds the current id, with -1
 * meaning none. check, addView and onFinishInflate change it only through setCheckedId, which
 * notifies the listener given to setOnCheckedChangeListener. The check relay and the hierarchy
 * relay built in initListeners both receive this group. ignoreCheck is raised around the group's
 * own button toggles in addView and onFinishInflate.
 */
package com.obteria.macyandlarry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 自定单选按钮Group
 */
public class MyRadioGroup extends LinearLayout {
	int checkedId;
	boolean ignoreCheck;

	private OnRadioCheckListener checkListener;
	private HierarchyChangeRelay hierarchyListener;

	/**
	 * Skips ids that resolve to no view or to something other than a RadioButton; findViewById
	 * searches the whole subtree, so nested buttons are reached.
	 */
	final void setChildChecked(int id, boolean checked) {
		View view = findViewById(id);
		if ((view != null) && (view instanceof RadioButton))
			((RadioButton) view).setChecked(checked);
	}

	CompoundButton.OnCheckedChangeListener internalCheckListener;

	private void initListeners() {
		internalCheckListener = new CheckedChangeRelay(this);
		hierarchyListener = new HierarchyChangeRelay(this);
		super.setOnHierarchyChangeListener(hierarchyListener);
	}

	final void setCheckedId(int id) {
		this.checkedId = id;
		if (this.checkListener != null)
			this.checkListener.onCheckedChanged(this, this.checkedId);
	}

	public MyRadioGroup(Context context) {
		super(context);
		this.checkedId = -1;
		this.ignoreCheck = false;

		setOrientation(VERTICAL);
		initListeners();
	}

	public MyRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.checkedId = -1;
		this.ignoreCheck = false;
		initListeners();
	}

	/**
	 * Returns the last RadioButton that is a direct child of viewGroup, whether checked or not;
	 * addView tests isChecked on the result afterwards.
	 */
	public RadioButton findCheckedButton(ViewGroup viewGroup) {
		RadioButton radioButton = null;
		int count = viewGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			if (viewGroup.getChildAt(i) instanceof RadioButton) {
				radioButton = (RadioButton) (viewGroup.getChildAt(i));
			} else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
				findCheckedButton((ViewGroup) viewGroup.getChildAt(i));
			}
		}
		return radioButton;
	}

	public RadioGroupLayoutParams createLayoutParams(AttributeSet attrs) {
		return new RadioGroupLayoutParams(getContext(), attrs);
	}

	public void clearCheck() {
		check(-1);
	}

	public void check(int resId) {
		// Checking the current id again does nothing, but check(-1) always runs, so clearCheck
		// still notifies the listener.
		if (resId != -1 && (resId == checkedId)) {
			return;
		}
		// Unchecks the old button first so that at most one stays checked.
		if (this.checkedId != -1) {
			setChildChecked(this.checkedId, false);
		}
		if (resId != -1) {
			setChildChecked(resId, true);
		}
		setCheckedId(resId);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if ((child instanceof RadioButton)) {
			RadioButton radioButton = (RadioButton) child;
			// A button that arrives already checked takes over: the previous button is unchecked
			// and the new button's id becomes checkedId.
			if (radioButton.isChecked() == true) {
				this.ignoreCheck = true;
				if (this.checkedId != -1)
					setChildChecked(this.checkedId, false);
				this.ignoreCheck = false;
				setCheckedId(radioButton.getId());
			}
		} else if ((child instanceof ViewGroup)) {
			RadioButton radioButton = findCheckedButton((ViewGroup) child);
			if (radioButton != null && radioButton.isChecked() == true) {
				this.ignoreCheck = true;
				if (this.checkedId != -1)
					setChildChecked(this.checkedId, false);
				this.ignoreCheck = false;
				setCheckedId(radioButton.getId());
			}
		}
		super.addView(child, index, params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		// Params of any other type are converted by the framework before the child is attached.
		return params instanceof RadioGroupLayoutParams;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new RadioGroupLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	public int getCheckedRadioButtonId() {
		return this.checkedId;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// An id recorded while children were added during inflation is applied to its button again
		// and announced once more.
		int i = this.checkedId;
		if (i != -1) {
			this.ignoreCheck = true;
			setChildChecked(i, true);
			this.ignoreCheck = false;
			setCheckedId(i);
		}
	}

	public void setOnCheckedChangeListener(OnRadioCheckListener listener) {
		this.checkListener = listener;
	}

	@Override
	public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
		// Stores the caller's listener inside the relay instead of replacing it, so the relay
		// installed in initListeners stays in place.
		this.hierarchyListener.onHierarchyChangeListener = listener;
	}
}
