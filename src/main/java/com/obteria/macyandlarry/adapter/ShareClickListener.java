package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.util.ClickHelper;

class ShareClickListener
  implements View.OnClickListener
{
  final TopicAdapter owner;
  private final ClickHelper helper;

  ShareClickListener(TopicAdapter page, ClickHelper clickHelper)
  {
    this.owner = page;
    this.helper = clickHelper;
  }

  @Override
  public void onClick(View view)
  {
    // The helper is shown first, and then the adapter's operation listener is attached to it.
    this.helper.show(view, this.owner.context);
    this.helper.setOperationListener(this.owner.operationListener);
  }
}
