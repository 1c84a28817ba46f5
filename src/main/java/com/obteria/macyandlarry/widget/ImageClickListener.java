package com.obteria.macyandlarry.widget;

import android.view.View;
import android.widget.ImageView;

/**
 * Passes a tap on one image of the grid to the grid's internal click listener, with the image's
 * AttachDescription (its tag).
 */
class ImageClickListener implements View.OnClickListener {
    final NineGridlayout layout;
    private final ImageView imageView;
    private final int position;

    ImageClickListener(NineGridlayout layout, ImageView imageView, int position) {
        this.layout = layout;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (layout.internalClickListener != null) {
            layout.internalClickListener.OnInternalClick(layout, imageView, position, imageView.getTag());
        }
    }
}
