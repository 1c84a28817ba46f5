package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.request2.QueryRequests;
import com.valrivel.common.async.FixedAsyncTask;

/**
 * Fetches a sender missing from the local friend table, caches it, and shows its real name.
 */
class SenderNameLoadTask extends FixedAsyncTask<Void, Void, Friend> {
    final MessageListAdapter owner;
    private final Context context;
    private final TextView nameView;
    private final String senderId;

    SenderNameLoadTask(MessageListAdapter owner, Context context, TextView nameView, String senderId) {
        this.owner = owner;
        this.context = context;
        this.nameView = nameView;
        this.senderId = senderId;
    }

    @Override
    protected Friend doInBackground(Void... params) {
        QueryRequests.cacheFriend(context, senderId);
        return new FriendDao().queryFriend(context, senderId);
    }

    @Override
    protected void onPostExecute(Friend friend) {
        // An unknown sender or an empty real name leaves the view's current text.
        if (friend != null && !TextUtils.isEmpty(friend.getRealName())) {
            nameView.setText(friend.getRealName());
        }
    }
}
