package com.obteria.macyandlarry.adapter.listener;

import android.view.View;

import com.obteria.macyandlarry.entity.Topic;

/**
 * Actions of a class-circle topic row's floating menu: comment and like.
 */
public interface TopicOperationListener {

    /**
     * Opens the comment bar for the topic; groupView is the topic's row, commentButton the tapped
     * button.
     */
    void showCommentInput(View groupView, View commentButton, Topic topic, int groupPosition);

    /**
     * Likes the topic; clickedStatus is the like button's state when it was tapped.
     */
    void onLikeClick(View likeButton, Topic topic, boolean clickedStatus);
}
