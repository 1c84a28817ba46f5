/*
 * Passes the Message tagged on a long-pressed voice button, together with the view, to
 * onVideoLongClick. Returning true consumes the press even when no listener is set.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class VideoLongClickListener implements View.OnLongClickListener
{
  final ChatAdapter owner;

  VideoLongClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (this.owner.actionListener != null)
    {
    	Message message = (Message)view.getTag();
      this.owner.actionListener.onVideoLongClick(message, view);
    }
    return true;
  }
}
