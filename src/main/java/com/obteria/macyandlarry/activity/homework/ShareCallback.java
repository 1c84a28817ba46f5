/*
 * Presenter view callback for the share screen, where only loading, success and error events do
 * work. Loading shows or dismisses a progress dialog. A successful recommend shows a success toast
 * and closes the activity. An error dismisses the dialog and toasts a message parsed by
 * BjqErrorMessageParser.
 */
package com.obteria.macyandlarry.activity.homework;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.base.BjqErrorMessageParser;
import com.obteria.macyandlarry.entity.TemplateContent;
import com.obteria.macyandlarry.theme.presenter.HWCircleView;
import com.zzvcom.eduxin.hunan.R;

import java.util.List;

class ShareCallback implements HWCircleView {
    final Share2BjqActivity activity;
    ShareCallback(Share2BjqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {
        activity.showProgressDialogById(R.string.waiting);
    }

    @Override
    public void hideLoading() {
        activity.dismissProgressDialog();
    }

    /**
     * The input, theme, comment, template and review callbacks have nothing to update on this
     * screen, so they are left empty.
     */
    @Override
    public void clearInput() {
    }

    @Override
    public void onThemeUpdated() {
    }

    @Override
    public void onThemeDeleted() {
    }

    @Override
    public void onThemeMarked() {
    }

    @Override
    public void onExcellentSuccess() {
    }

    @Override
    public void onCancelExcellentSuccess() {
    }

    @Override
    public void onCommentSent() {
    }

    @Override
    public void onCommentDeleted() {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onRecommendSuccess() {
        //finish self when share success
        activity.showToastRes(R.string.toast_share_success);
        activity.finish();
    }

    @Override
    public void onTemplatesLoaded(List<TemplateContent> themeContents) {

    }

    @Override
    public void onLoadFinished(boolean isProcessing) {
    }

    @Override
    public void onReviewComplete(boolean isEnabled) {
    }

    @Override
    public void onError(VolleyError error) {
        // The dialog is dismissed first so it does not stay up after a failed request.
        hideLoading();
        BjqErrorMessageParser parser = new BjqErrorMessageParser();
        activity.showShortToast(parser.getErrorMessage(activity.getActivityContext(), error));
    }
}
