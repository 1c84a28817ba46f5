/*
 * Keeps RadioButtons inside a MyRadioGroup hooked to the group's internalCheckListener. It walks
 * each added subtree to attach the listener and each removed subtree to detach it, then hands the
 * event to the wrapped onHierarchyChangeListener.
 */
package com.obteria.macyandlarry.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

/**
 * Hooks the group's check listener onto each RadioButton added to a MyRadioGroup, also inside
 * nested layouts, then passes the event on to the listener set by setOnHierarchyChangeListener.
 */
class HierarchyChangeRelay implements ViewGroup.OnHierarchyChangeListener {
	final MyRadioGroup group;
	ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener;

	HierarchyChangeRelay(MyRadioGroup group) {
		this.group = group;
	}

	private void setCheckListener(View child, boolean added) {
		if (child instanceof RadioButton) {
			// The group tracks its checked button by id, so a button without one gets a generated
			// id; ids are only assigned on add.
			if (added && child.getId() == View.NO_ID) {
				child.setId(View.generateViewId());
			}
			((RadioButton) child).setOnCheckedChangeListener(added ? group.internalCheckListener : null);
		} else if (child instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) child;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				setCheckListener(viewGroup.getChildAt(i), added);
			}
		}
	}

	@Override
	public void onChildViewAdded(View parent, View child) {
		// Only the group's own children are hooked, but the wrapped listener below is called for
		// every parent.
		if (parent == group) {
			setCheckListener(child, true);
		}
		if (onHierarchyChangeListener != null) {
			onHierarchyChangeListener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (parent == group) {
			setCheckListener(child, false);
		}
		if (onHierarchyChangeListener != null) {
			onHierarchyChangeListener.onChildViewRemoved(parent, child);
		}
	}
}
