/*
 * Opens ForwardMsgDetail for the recommendation message captured when the listener was made. The
 * message travels as the serializable extra "forward_msg", and the activity is started from the
 * adapter's context.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obteria.macyandlarry.activity.ForwardMsgDetail;
import com.obteria.macyandlarry.entity.Message;

class DetailClickListener
  implements View.OnClickListener
{
  final ChatAdapter owner;
  private final Message message;

  DetailClickListener(ChatAdapter adapter, Message message)
  {
    this.owner = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View view)
  {
    Intent intent = new Intent(this.owner.context, ForwardMsgDetail.class);
    Bundle bundle = new Bundle();
    bundle.putSerializable("forward_msg", this.message);
    intent.putExtras(bundle);
    this.owner.context.startActivity(intent);
  }
}
