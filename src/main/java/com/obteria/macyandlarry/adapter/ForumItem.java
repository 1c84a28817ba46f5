package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obteria.macyandlarry.entity.TopicAttach;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.util.ViewHolderHelper;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.io.File;
import java.util.List;

/**
 * 班级圈图片附件九宫格: a topic's pictures, or the pictures picked for a new topic, whose last tile
 * may be the add tile (isAdd) that opens the camera/album menu.
 */
public class ForumItem extends BaseListAdapter<TopicAttach> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options = ImageOptionsFactory.createOptions(R.drawable.bjq_default_pic);

    public ForumItem(Context context, List<TopicAttach> list) {
        super(context, list);
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tattach, null);
        }
        ImageView imageView = (ImageView) ViewHolderHelper.findView(convertView, R.id.iv_hw_attach);
        TopicAttach attach = getItem(position);
        if (attach.isAdd) {
            imageLoader.cancelDisplayTask(imageView);
            imageView.setImageResource(R.drawable.bjq_add_pic);
        } else {
            imageLoader.displayImage(toImageUri(attach.thumb), imageView, options);
        }
        return convertView;
    }

    /**
     * A picked photo is a local file; a topic's picture is a name served by the class-circle
     * host's photo address, as the head photos are.
     */
    private String toImageUri(String thumb) {
        if (thumb == null || thumb.startsWith("http://") || thumb.startsWith("https://") || thumb.startsWith("file://")) {
            return thumb;
        }
        if (new File(thumb).exists()) {
            return "file://" + thumb;
        }
        return UserSession.getUser(mContext).getDomain().getHdxx_url() + "/comments.photo?img=" + thumb;
    }
}
