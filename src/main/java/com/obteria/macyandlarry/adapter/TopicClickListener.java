package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.entity.Topic;

class TopicClickListener
  implements View.OnClickListener
{
  final ForumPage owner;
  private final Topic topic;
  private final int position;

  TopicClickListener(ForumPage page, Topic topic, int position)
  {
    this.owner = page;
    this.topic = topic;
    this.position = position;
  }

  @Override
  public void onClick(View view)
  {
    // The topic and position were fixed at construction. Nothing happens when no topic listener is
    // set.
    if (this.owner.topicClickListener != null)
      this.owner.topicClickListener.onTopicClick(this.topic, this.position);
  }
}
