/*
 * Maps a sender id to its Friend record through the adapter's FriendDao; bindSender runs this on
 * the io scheduler, off the main thread.
 */
package com.obteria.macyandlarry.adapter;

import com.obteria.macyandlarry.entity.Friend;

import rx.functions.Func1;

class FriendLoader implements Func1<String, Friend> {
    final HomeworkListAdapter owner;

    FriendLoader(HomeworkListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Friend call(String param) {
        return owner.friendDao.getFriend(owner.context, param);
    }
}
