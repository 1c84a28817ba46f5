/*
 * Handles the cancel button of the delete-record dialog; it takes no action, so choosing cancel
 * leaves the message in place.
 */
package com.obteria.macyandlarry.activity;

import android.content.DialogInterface;

class DialogCancelClickListener implements
		android.content.DialogInterface.OnClickListener
{
	final MessageLongClickListener listener;

	DialogCancelClickListener(
			MessageLongClickListener messageLongClickListener)
	{
		listener = messageLongClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
