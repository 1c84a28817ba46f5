/*
 * Supplies rows for a grid of message or homework attachments, choosing one of three layouts by
 * attachment type. getItemViewType maps the type code to a layout slot, and bindView uses that
 * slot to inflate and fill the row. Audio rows show a duration, and image rows load a thumbnail
 * through the shared ImageLoader. When the adapter is built with a Message, it tags that message
 * on the audio button and the image view so click handlers can read it back. When it is built with
 * a ScrollView, each added item scrolls that view after the add.
 */
package com.obteria.macyandlarry.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.ImageOptionsFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrivel.common.adapter.BaseListAdapter;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

public class AttachmentAdapter extends BaseListAdapter {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptionsFactory.createDefault();
    /**
     * Optional; only the Message constructor sets it, and bindView tags it on the clickable views
     * only when it is non-null.
     */
    private Message message;
    /**
     * Optional; only the ScrollView constructor sets it, and addAttachment scrolls only when it is
     * non-null.
     */
    ScrollView scrollView;

    public AttachmentAdapter(Context context, List list) {
        super(context, list);
    }

    public AttachmentAdapter(Context context, Message message, List<AttachDescription> list) {
        super(context, list);
        this.message = message;
    }

    public AttachmentAdapter(Context context, List<AttachDescription> list, ScrollView scrollView) {
        super(context, list);
        this.scrollView = scrollView;
    }

    public void addAttachment(AttachDescription obj) {
        super.add(obj);
        if (scrollView != null) {
            // Posting puts the task on the UI thread's queue, so it runs after the add has been
            // handled rather than during it.
            scrollView.post(new ScrollToBottomTask(this));
        }
    }

    @Override
    public void add(Object obj) {
        // Routes base-class adds through addAttachment so they scroll too; anything that is not an
        // AttachDescription fails the cast with ClassCastException.
        addAttachment((AttachDescription) obj);
    }

    /**
     * View type slots. Android requires getItemViewType to return 0 up to getViewTypeCount() minus
     * 1, so these three match viewTypeCount of 3. Being final ints set from literals also lets
     * them serve as case labels in bindView.
     */
    public final int typeImage = 0;
    public final int typeAudio = 1;
    public final int typeOther = 2;
    public int viewTypeCount = 3;

    @Override
    public int getItemViewType(int position) {
        AttachDescription obj = (AttachDescription) getItem(position);
        // The literal is the receiver of equals, so a null type matches none of the three and
        // falls through to the base class.
        if ("1001".equals(obj.type)) {
            return typeImage;
        } else if ("1002".equals(obj.type)) {
            return typeAudio;
        } else if ("1003".equals(obj.type)) {
            return typeOther;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        int itemType = getItemViewType(position);
        AttachDescription obj = (AttachDescription) getItem(position);
        // A recycled row already has the right layout, because the list hands back only views of
        // the same view type.
        if (convertView == null) {
            switch (itemType) {
                case typeAudio:
                    convertView = mInflater.inflate(R.layout.item_notice_attach_audio, null);
                    break;
                case typeImage:
                    convertView = mInflater.inflate(R.layout.item_notice_attach_img, null);
                    break;
                case typeOther:
                    convertView = mInflater.inflate(R.layout.item_notice_attach_other, null);
                    break;
            }
        }
        if (typeAudio == itemType) {
            String hp = obj.source_url;
            if (!TextUtils.isEmpty(hp)) {
                if (hp.startsWith("/cache")) {
                    String uri = AppConfig.getInstance().getServerAddress() + hp;
                }
                ((TextView) convertView.findViewById(R.id.tv_voice_time)).setText(obj.duration + "''");
                ImageButton ibtnAudio = (ImageButton) convertView.findViewById(R.id.ib_send_notice_audio);
                if (message != null) {
                    // Tagged under the R.id.gv_media key so a click handler can recover the owning
                    // Message from the button.
                    ibtnAudio.setTag(R.id.gv_media, message);
                }
            }
        } else if (typeImage == itemType) {
            ImageView imgPreview = (ImageView) convertView.findViewById(R.id.iv_send_notice_img);
            if (message != null) {
                imgPreview.setTag(R.id.gv_media, message);
            }
            String hp = obj.getThumbImgUrl();
            if (!TextUtils.isEmpty(hp)) {
                String uri = null;
                if (hp.startsWith("/cache")) {
                    uri = AppConfig.getInstance().getServerAddress() + hp;
                } else {
                    uri = "file://" + hp;
                }
                imageLoader.displayImage(uri, imgPreview, displayOptions);
            }
        }
        return convertView;
    }

}
