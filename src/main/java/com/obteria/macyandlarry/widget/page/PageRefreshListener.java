package com.obteria.macyandlarry.widget.page;

/**
 * Told by FriendRefreshView when the user pulls the list down (refresh) or scrolls to its end
 * (load more).
 */
public interface PageRefreshListener {

    void onRefresh();

    void onLoadMore();
}
