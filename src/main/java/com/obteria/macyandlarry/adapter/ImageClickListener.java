package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class ImageClickListener implements View.OnClickListener
{
  final ChatAdapter owner;

  ImageClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.actionListener != null)
    {
      Message message = (Message)view.getTag();
      // A tap on the shared-media icon calls onSharedImageClick with its tagged Message.
      this.owner.actionListener.onSharedImageClick(message);
    }
  }
}
