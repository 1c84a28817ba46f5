package com.obteria.macyandlarry.theme.presenter;

import com.android.volley.VolleyError;
import com.obteria.macyandlarry.attach.callback.BaseCallback;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

/**
 * What ThemePresenter tells the homework circle screens (HWCircleActivity, Share2BjqActivity).
 */
public interface HWCircleView extends BaseCallback {

    void onError(VolleyError error);

    void onTemplatesLoaded(List<TemplateContent> list);

    /**
     * After a page of posts is loaded; isLastPage is true when no page came back.
     */
    void onLoadFinished(boolean isLastPage);

    /**
     * After marking one post or all of them; isAllCorrect is true when every post is marked.
     */
    void onReviewComplete(boolean isAllCorrect);

    void clearInput();

    void showLoading();

    void hideLoading();

    void onThemeUpdated();

    void onThemeDeleted();

    void onThemeMarked();

    void onExcellentSuccess();

    void onCancelExcellentSuccess();

    void onCommentSent();

    void onCommentDeleted();

    void onClose();

    void onRecommendSuccess();
}
