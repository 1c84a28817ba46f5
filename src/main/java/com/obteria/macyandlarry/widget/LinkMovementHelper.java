package com.obteria.macyandlarry.widget;

import android.text.method.LinkMovementMethod;

/**
 * The one link movement method the message views share, so links in a long-pressed text stay
 * clickable.
 */
public class LinkMovementHelper extends LinkMovementMethod {

    private static LinkMovementHelper instance;

    public static LinkMovementHelper getInstance() {
        if (instance == null) {
            instance = new LinkMovementHelper();
        }
        return instance;
    }
}
