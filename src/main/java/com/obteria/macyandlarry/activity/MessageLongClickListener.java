/*
 * Shows a confirmation dialog when a message row is long-pressed, asking whether to delete the
 * record; OK deletes that message and Cancel does nothing.
 */
package com.obteria.macyandlarry.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener
{
	final TeacherRecommandMessageHandler handler;

	MessageLongClickListener(TeacherRecommandMessageHandler teacherRecommandMessageHandler)
	{
		this.handler = teacherRecommandMessageHandler;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> view, View localView2,
			int position, long id)
	{
		// The message is read from the adapter view at the pressed position, and each dialog gets
		// its own delete listener bound to it.
		Message message = (Message) view.getItemAtPosition(position);

		new AlertDialog.Builder(handler.activity)
				.setTitle("是否删除该记录？")
				.setPositiveButton(R.string.alert_dialog_ok,
						new MessageDeleteClickListener(this, message))
				.setNegativeButton(R.string.alert_dialog_cancel,
						new DialogCancelClickListener(this)).create().show();

		// Returning true consumes the long press, so no normal item click follows it.
		return true;
	}
}
