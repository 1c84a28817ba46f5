/*
 * Ties a progress bar to one image load. The bar becomes visible when loading starts and is hidden
 * when loading completes or fails. The fragment reference is stored, but none of these callbacks
 * read it.
 */
package com.obteria.macyandlarry.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class LoadingProgressListener extends SimpleImageLoadingListener {
    private final ProgressBar progressBar;
    final GifFragment fragment;
    LoadingProgressListener(GifFragment gifFragment, ProgressBar progressBar) {
        fragment = gifFragment;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // A failure also hides the bar so it does not spin forever. No error is shown to the user.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
    }
}
