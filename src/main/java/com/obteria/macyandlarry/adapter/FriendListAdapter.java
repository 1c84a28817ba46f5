/*
 * Binds each Friend in the list to a row that shows the friend's name, mobile number and header
 * image. It hides the send-message and phone buttons on the row whose friend id matches the
 * signed-in user. The user's id is read once, when the adapter is created, and compared with each
 * friend's id as rows are bound. The shared ImageLoader loads the header image from the configured
 * server address joined with the friend's header path.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class FriendListAdapter extends BaseListAdapter<Friend>
{

    private ImageLoader              imageLoader   = ImageLoader.getInstance();
    private DisplayImageOptions      headerOptions = ImageOptionsFactory
                                                           .create(R.drawable.f_default_header);

    /**
     * Java runs this initializer after the superclass constructor returns, using the inherited
     * mContext as it stands then. If a different user signs in later, an existing adapter still
     * compares against the old id.
     */
    private String                   currentUserId = UserSession.getCurrentUser(mContext)
                                                           .getUserId();

    public FriendListAdapter(Context mContext, List<Friend> dataList)
    {
        super(mContext, dataList);
    }

    @Override
    protected View bindView(int index, View view, ViewGroup viewGroup)
    {
        Friend friend = getItem(index);
        // A recycled row is reused without clearing it, so every view below must be set on each
        // bind.
        if (null == view)
        {
            view = View.inflate(mContext, R.layout.item_message_static, null);
        }

        TextView tName = ViewHolderHelper.findView(view, R.id.textViewName);
        TextView tMobile = ViewHolderHelper.findView(view, R.id.tv_mobile);
        ImageView iIcon = ViewHolderHelper
                .findView(view, R.id.imageViewIdle);
        ImageView sendMsg = ViewHolderHelper
                .findView(view, R.id.iv_send_msg);
        ImageView img = ViewHolderHelper
                .findView(view, R.id.iv_phone);

        // Both branches set visibility because a recycled row may still carry the other state from
        // a different friend.
        if (currentUserId.equals(friend.getUserId()))
        {
            sendMsg.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
        }
        else
        {
            sendMsg.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
        }

        // An empty real name falls back to the register name. For example, a real name of "" with
        // register name "user01" shows "user01".
        String name = friend.getRealName();
        if (name.equals(""))
        {
            name = friend.getRegisterName();
        }
        tMobile.setText(friend.getMobile());
        tName.setText(name);
        // The URL is the server address string followed directly by the friend's header path.
        // headerOptions is built from f_default_header.
        imageLoader.displayImage(
                AppConfig.getInstance().getServerAddress()
                        + friend.getHeader_image_url(), iIcon, headerOptions);

        return view;
    }
}
