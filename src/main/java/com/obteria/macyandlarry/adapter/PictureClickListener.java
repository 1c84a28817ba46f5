package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class PictureClickListener implements View.OnClickListener
{
  final ChatAdapter owner;

  PictureClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.actionListener != null)
    {
      Message message = (Message)view.getTag();
      // A picture tap calls onPictureClick with the Message tagged in the picture branch.
      this.owner.actionListener.onPictureClick(message);
    }
  }
}
