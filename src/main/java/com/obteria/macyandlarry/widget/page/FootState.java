package com.obteria.macyandlarry.widget.page;

/**
 * What the list footer of a FriendRefreshView shows instead of loading more: the end of the list
 * was reached, or the last load failed (a tap tries again).
 */
public enum FootState {
    TheEnd,
    ERROR
}
