/*
 * Completes opening an online favourite once its resource description arrives. The progress dialog
 * is closed. Then either the first resource's path is placed on the activity's shared message and
 * the message is opened, or a load-failure dialog is shown.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.ResDescription;
import com.obteria.macyandlarry.entity.VcomResourse;
import com.zzvcom.eduxin.hunan.R;

class FavoriteResourceListener implements Response.Listener<ResDescription> {

    final FavoriteItemClickListener owner;// 外部类的实例

    FavoriteResourceListener(FavoriteItemClickListener favoriteItemClickListener) {
        this.owner = favoriteItemClickListener;
    }

    @Override
    public void onResponse(ResDescription response) {
        onDescriptionLoaded(response);
    }

    public void onDescriptionLoaded(ResDescription description) {
        owner.activity.dismissProgressDialog();
        if (description != null && description.hasContent()) {
            // Only the first entry in res_list is used; any further entries are ignored.
            VcomResourse res = description.res_list.get(0);
            // The detail made on the tap keeps the favourite's format, which openMessage reads.
            Message.Detail detail = owner.activity.message.getDetail();
            detail.setContent_url(res.path);
            // The description is cached on the activity before the message is opened.
            owner.activity.cacheResource(description);
            owner.activity.message.setDetail(detail);
            owner.activity.openMessage(owner.activity.message);
        } else {
            owner.activity.showConfirmDialog(R.string.tip, owner.activity.getString(R.string.load_res_faiulre_tip), null);
        }
    }
}
