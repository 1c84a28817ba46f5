/*
 * Handles long presses on a chat text or its layout. For a TextView it first installs the
 * LinkMovementHelper movement method, then passes the tagged Message and the view to
 * onMessageViewClick.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.widget.LinkMovementHelper;

class ContentLongClickListener implements View.OnLongClickListener
{
  final ChatAdapter owner;

  ContentLongClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public boolean onLongClick(View view)
  {
    if (this.owner.actionListener != null)
    {
      if ((view instanceof TextView))
        ((TextView) view).setMovementMethod(LinkMovementHelper.getInstance());
    	Message message = (Message)view.getTag();
      this.owner.actionListener.onMessageViewClick(message, view);
    }
    // Returning true consumes the long press, even with no listener.
    return true;
  }
    
}
