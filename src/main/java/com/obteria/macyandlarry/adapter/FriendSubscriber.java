/*
 * Fills a homework row's avatar and sender name from a loaded Friend on the main thread. Errors
 * are only printed and logged, so the views keep their previous content.
 */
package com.obteria.macyandlarry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.StringUtil2;
import com.valrivel.common.utils.LogUtil;

import rx.Subscriber;

class FriendSubscriber extends Subscriber<Friend> {
    private final ImageView avatarView;
    private final TextView nameView;
    final HomeworkListAdapter owner;

    FriendSubscriber(HomeworkListAdapter owner, ImageView avatarView, TextView nameView) {
        this.owner = owner;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        LogUtil.e("处理联系人信息出错");
    }

    @Override
    public void onNext(Friend friend) {
        String friendName = friend.getRealName();
        // The avatar URL is the configured server address followed by the friend's relative header
        // image path.
        String thumbUrl = AppConfig.getInstance().getServerAddress() + friend.getHeader_image_url();
        owner.imageLoader.displayImage(thumbUrl, avatarView, owner.displayOptions);
        // Prefers the real name and falls back to the registered name when the real name is empty.
        if (!StringUtil2.isEmpty(friendName)) {
            nameView.setText(friendName);
        } else {
            nameView.setText(friend.getRegisterName());
        }
    }
}
