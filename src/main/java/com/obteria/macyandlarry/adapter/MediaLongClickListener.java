package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class MediaLongClickListener implements View.OnLongClickListener
{
  final ChatAdapter owner;

  MediaLongClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (this.owner.actionListener != null)
    {
    	Message message = (Message)view.getTag();
      // A long press on the shared-media layout calls onMediaLongClick with its tagged Message.
      this.owner.actionListener.onMediaLongClick(message);
    }
    // Always consumes the long press.
    return true;
  }
}
