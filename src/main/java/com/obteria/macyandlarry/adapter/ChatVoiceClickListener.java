package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class ChatVoiceClickListener implements View.OnClickListener
{
  final ChatAdapter owner;

  ChatVoiceClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.actionListener != null)
    {
    	Message message = (Message)view.getTag();
      // The shared item's voice button calls onSharedVoiceClick with its tagged Message.
      this.owner.actionListener.onSharedVoiceClick(message);
    }
  }
}
