/*
 * Shows a full-screen popup listing TemplateContent items. show builds the content view and wraps
 * it in a focusable, outside-touchable PopupWindow with a transparent background, centred over the
 * anchor. TemplateListAdapter renders the rows, DismissClickListener closes the popup from its
 * button, and OutsideTouchListener closes it when a touch on the root falls outside the list.
 * setOnItemClickListener must be called before show, because createContentView copies the listener
 * onto the ListView only while building the view.
 */
package com.obteria.macyandlarry.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obteria.macyandlarry.entity.TemplateContent;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class TemplatePopup {
	private ListView listView;
	private BaseAdapter adapter;
	PopupWindow popupWindow;
	TemplatePopup owner;
	private AdapterView.OnItemClickListener itemClickListener;
	View.OnClickListener clickListener;

	@SuppressLint("ResourceAsColor")
	private View createContentView(Context context, List<TemplateContent> list) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
			    Context.LAYOUT_INFLATER_SERVICE);
		View rv = inflater.inflate(R.layout.pop_perform_template, null);
		listView = (ListView) rv.findViewById(R.id.lv_template);
		
		Button btnSelf = (Button) rv.findViewById(R.id.btn_edit_self);
		btnSelf.setOnClickListener(new DismissClickListener(this));
		
		listView = (ListView) rv.findViewById(R.id.lv_template);
		adapter = new TemplateListAdapter<TemplateContent>(this, context, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		listView.requestFocus();
		return rv;
	}

	/**
	 * Bounds are inclusive and in screen coordinates, matched against raw event coordinates; e.g.
	 * a view at (100, 200) sized 300 by 400 treats x 100 to 400 and y 200 to 600 as inside.
	 */
	boolean isTouchInside(View anchorView, MotionEvent event){
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		int left = location[0];
		int top = location[1];
		if(event.getRawX() < left || event.getRawX() > left + anchorView.getWidth() || event.getRawY() < top || event.getRawY() > top + anchorView.getHeight())
			return false;
		return true;
	}
	
	/**
	 * Does nothing before show has run or once the popup is already closed.
	 */
	public void dismiss(){
		if(popupWindow != null && popupWindow.isShowing()){
			popupWindow.dismiss();
		}
	}
	
	/**
	 * Each call builds a new view, adapter and PopupWindow, replacing the references to earlier
	 * ones.
	 */
	public void show(View anchorView, Context context, List<TemplateContent> list) {
		View rv = this.createContentView(context, list);
		
		popupWindow = new PopupWindow(rv, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		popupWindow.setAnimationStyle(R.style.AnimBottom);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_background)));
		// The listener receives the root view and uses the list inside it as the area that keeps
		// the popup open.
		rv.setOnTouchListener(new OutsideTouchListener(this, rv));
		popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		itemClickListener = listener;
	}
	
	/**
	 * Null until show has run.
	 */
	public BaseAdapter getAdapter(){
		return this.adapter;
	}
}
