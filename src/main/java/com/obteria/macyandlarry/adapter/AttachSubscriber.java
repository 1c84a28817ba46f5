/*
 * Receives the image and voice lists emitted by AttachSplitter and shows each in its own view: a
 * nine-grid layout for images, and a fixed list backed by a VoiceListAdapter for voice. Clicks
 * inside either view are forwarded to the owning adapter's action listener.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

import com.obteria.macyandlarry.adapter.voice.VoiceListAdapter;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.widget.FixedListView;
import com.obteria.macyandlarry.widget.NineGridlayout;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

import rx.Observer;

class AttachSubscriber implements Observer<List<AttachDescription>> {
    private final NineGridlayout gridView;
    private final FixedListView voiceList;
    final HomeworkListAdapter owner;

    AttachSubscriber(HomeworkListAdapter owner, NineGridlayout gridView, FixedListView voiceList) {
        this.owner = owner;
        this.gridView = gridView;
        this.voiceList = voiceList;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(List<AttachDescription> imageEntityList) {
        // A null or empty list changes nothing, so that view keeps whatever visibility it already
        // had. The kind of list is read from its first element, because AttachSplitter never mixes
        // types in one list.
        if (imageEntityList != null && imageEntityList.size() > 0) {
            if ("1001".equals(imageEntityList.get(0).type)) {
                gridView.setVisibility(View.VISIBLE);
                gridView.setInternalClickLisener(new NineGridClickListener(this));
                gridView.setImagesData(imageEntityList);

            } else if ("1002".equals(imageEntityList.get(0).type)) {
                voiceList.setVisibility(View.VISIBLE);
                VoiceListAdapter voiceListAdapter = new VoiceListAdapter(owner.context, imageEntityList);
                voiceListAdapter.setOnInViewClickListener(R.id.iv_voice_anim, new VoiceClickListener(this));
                voiceList.setAdapter(voiceListAdapter);

            }
        }
    }
}
