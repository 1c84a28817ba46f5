package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.util.ClickHelper;

class ShareClickListener
  implements View.OnClickListener
{
  final ForumPage owner;
  private final ClickHelper helper;

  ShareClickListener(ForumPage page, ClickHelper clickHelper)
  {
    this.owner = page;
    this.helper = clickHelper;
  }

  @Override
  public void onClick(View view)
  {
    // The clicked view and share data are attached first, and then applied to the share target.
    this.helper.attach(view, this.owner.shareData);
    this.helper.apply(this.owner.shareTarget);
  }
}
