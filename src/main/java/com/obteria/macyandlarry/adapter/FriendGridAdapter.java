/*
 * Fills a grid of group members from the Group passed to setFriends. Each cell is reused or
 * inflated, and then bindView picks one of three cases by user id. The ids "add" and "del" mark
 * fixed tiles that show an icon with an empty name. Any other entry shows its real name and its
 * head photo, loaded through the shared ImageLoader.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.Group;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

/**
 * The group's member grid: head photo and name per member, then the "add" and "del" tiles.
 */
public class FriendGridAdapter extends BaseListAdapter<Friend> {

    private final ImageLoader imageLoader = ImageLoader.getInstance();
    private final DisplayImageOptions headerOptions = ImageOptionsFactory.create(R.drawable.f_default_header);

    public FriendGridAdapter(Context context) {
        super(context, null);
    }

    /**
     * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setFriends(Group<Friend> friends) {
        setList(friends);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_friend_grid, null);
        }
        ImageView headerView = ViewHolderHelper.findView(convertView, R.id.iv_header);
        TextView nameView = ViewHolderHelper.findView(convertView, R.id.tv_name);
        Friend friend = getItem(position);
        // A null entry takes the member branch and gets an empty name and no photo address.
        String userId = friend == null ? null : friend.getUserId();
        if ("add".equals(userId)) {
            // A recycled cell may still have a member photo loading. Cancelling that load keeps it
            // from replacing the fixed icon once it finishes.
            imageLoader.cancelDisplayTask(headerView);
            headerView.setImageResource(R.drawable.group_member_add);
            nameView.setText("");
        } else if ("del".equals(userId)) {
            imageLoader.cancelDisplayTask(headerView);
            headerView.setImageResource(R.drawable.group_member_del);
            nameView.setText("");
        } else {
            nameView.setText(friend == null ? "" : friend.getRealName());
            String url = friend == null ? null : friend.getHeader_image_url();
            // The photo path is relative to the server address, so a path such as /h/1.jpg becomes
            // the server address followed by /h/1.jpg. A null path is passed on as null rather
            // than being joined to the address.
            imageLoader.displayImage(url == null ? null : AppConfig.getInstance().getServerAddress() + url,
                    headerView, headerOptions);
        }
        return convertView;
    }
}
