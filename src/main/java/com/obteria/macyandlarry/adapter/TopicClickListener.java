package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Topic;

class TopicClickListener
  implements View.OnClickListener
{
  final TopicAdapter owner;
  private final Topic topic;
  private final int position;

  TopicClickListener(TopicAdapter page, Topic topic, int position)
  {
    this.owner = page;
    this.topic = topic;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // The topic and position were fixed at construction. Nothing happens when no delete listener is
    // set.
    if (this.owner.deleteListener != null)
      this.owner.deleteListener.onDelete(this.topic, this.position);
  }
}
