/*
 * Receives the profile fetched when a sender is missing from the local friend table. It writes
 * that friend's real name into the title of the row holder it was created with.
 */
package com.obteria.macyandlarry.adapter;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.AppConfig;

/**
 * 获取好友昵称的回调方法
 * 
 */
class FriendNameListener implements Response.Listener
{
  final ChatAdapter owner;
  private final MessageViewHolder holder;

  FriendNameListener(ChatAdapter adapter, MessageViewHolder viewHolder)
  {
    this.owner = adapter;
    this.holder = viewHolder;
  }

  public void showFriendName(Friend friend)
  {
    String str = friend.getType().equals(AppConfig.getInstance().getModeThree()) ? friend.getRealName() : friend.getRealName();
    this.holder.titleText.setText(str);
  }

  @Override
  public void onResponse(Object obj)
  {
	// The response object is cast to Friend, so any other type throws ClassCastException.
	showFriendName((Friend)obj);
  }
  


}
