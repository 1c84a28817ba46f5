/*
 * Handles taps on a voice message's play button. It takes the Message from the button's tag, looks
 * up the play button and the unread marker within the button's parent, and passes all three to
 * onMessageButtonClick.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.obteria.macyandlarry.entity.Message;
import com.zzvcom.eduxin.hunan.R;

class VideoClickListener implements View.OnClickListener
{
  final ChatAdapter owner;

  VideoClickListener(ChatAdapter adapter)
  {
    this.owner = adapter;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.actionListener != null)
    {
      Message message = (Message)view.getTag();
      // The lookups search only the parent's subtree. A missing unread marker is passed on as
      // null.
      View row = (View)view.getParent();
      ImageButton button = (ImageButton)row.findViewById(R.id.btn_vedio);
      View thumbImage = row.findViewById(R.id.unread);
      ImageView thumb = thumbImage != null ? (ImageView)thumbImage: null;
      this.owner.actionListener.onMessageButtonClick(message, button, thumb);
    }
  }
}
