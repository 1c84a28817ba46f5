/*
 * Keeps one forwarded text message per row. On a tap it hands that message to
 * ChatAdapter.forwardMessage, which shows a type-5 copy carrying the first detail.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Message;

class ForwardClickListener implements View.OnClickListener
{
  final ChatAdapter owner;
  private final Message message;

  ForwardClickListener(ChatAdapter adapter, Message message)
  {
    this.owner = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.forwardMessage(this.message);
  }  
  
}
