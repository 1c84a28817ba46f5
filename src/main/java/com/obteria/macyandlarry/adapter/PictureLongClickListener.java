/*
 * Passes the Message tagged on a long-pressed chat picture, together with the view, to
 * onPictureLongClick. Returning true consumes the press even when no listener is set.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class PictureLongClickListener implements View.OnLongClickListener
{
  final ChatAdapter owner;

  PictureLongClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (this.owner.actionListener != null)
    {
    	Message msg = (Message)view.getTag();
      this.owner.actionListener.onPictureLongClick(msg, view);
    }
    return true;
  }
}
