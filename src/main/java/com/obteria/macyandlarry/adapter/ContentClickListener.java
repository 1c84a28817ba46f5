/*
 * Handles taps on a chat avatar by passing the Message tagged on that view to the adapter's action
 * listener. Nothing happens when the adapter has no listener.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class ContentClickListener implements View.OnClickListener
{
  final ChatAdapter owner;

  ContentClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.actionListener != null)
    {
      Message msg = (Message)view.getTag();
      this.owner.actionListener.onMessageClick(msg);
    }
  }
}
