/*
 * Shows a popup anchored to the bottom of the screen with two wheel pickers: the left lists hours
 * 0 to 23 and the right lists minutes 0 to 55 in steps of five. Each call to show builds a fresh
 * PopupWindow and stores it in popupWindow, which dismiss later closes. The button, wheel-change
 * and adapter helpers all receive this instance, so they can reach its fields such as leftIndex,
 * rightIndex and clickListener.
 */
package com.obteria.macyandlarry.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zzvcom.eduxin.hunan.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 *滚轮弹窗(适应多轮滚动)
 */
public class DoubleWheelPopup {


    private PopupWindow popupWindow;

    public DoubleWheelPopup(){

    }


    /**
     * Does nothing before show has run, or when the popup is already closed.
     */
    public void dismiss(){
        if(this.popupWindow != null && this.popupWindow.isShowing()){
            this.popupWindow.dismiss();
        }
    }

    int leftIndex;
    int rightIndex;
    View.OnClickListener clickListener;
    PopupWindow dialogWindow;

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @SuppressWarnings("deprecation")
    public void show(View view, Context context){

        View localView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_double_select_area,
                null);
        Button btn_cancle = (Button) localView.findViewById(R.id.btn_cancle);
        Button btn_confirm = (Button) localView.findViewById(R.id.btn_confirm);

        btn_cancle.setOnClickListener(new WheelCancelClickListener(this));
        btn_confirm.setOnClickListener(new ConfirmClickListener(this));

        List<Integer> hours = new ArrayList<>();
        for(int x=0;x<24;x++){
            hours.add(x);
        }

        WheelView leftView = (WheelView)localView.findViewById(R.id.wheel_left);
        leftView.setViewAdapter(new NumberWheelAdapter(this,context,hours));
        leftView.addChangingListener(new LeftWheelListener(this));
        // Pre-selects index 1 of the hour list, which is hour 1 because each entry equals its
        // index.
        leftView.setCurrentItem(1);

        List<Integer> minutes = new ArrayList<>();
        for(int x=0;x<12;x++){
            // Entries are x*5, so index 7 holds 35 and the last one, index 11, holds 55.
            minutes.add(x*5);
        }

        WheelView rightView = (WheelView)localView.findViewById(R.id.wheel_right);
        rightView.setViewAdapter(new NumberWheelAdapter(this,context,minutes));
        rightView.addChangingListener(new RightWheelListener(this));

        this.popupWindow = new PopupWindow(context);
        this.popupWindow.setContentView(localView);
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values, so the popup spans the full
        // width and its height fits the inflated layout.
        this.popupWindow.setWidth(-1);
        this.popupWindow.setHeight(-2);
        // Being focusable, together with the non-null background set below, lets a back press or a
        // touch outside close the popup.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setAnimationStyle(R.style.AnimBottom);
        // ARGB colour with alpha 0xB0 over black, which dims whatever sits behind the content.
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        this.popupWindow.setBackgroundDrawable(dw);
        this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

}
