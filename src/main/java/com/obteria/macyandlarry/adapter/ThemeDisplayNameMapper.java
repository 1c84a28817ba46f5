/*
 * Maps a theme to the name shown on its marking lines via the adapter's getDisplayName;
 * bindActions runs it on the io scheduler.
 */
package com.obteria.macyandlarry.adapter;

import com.obteria.macyandlarry.entity.MessageTheme;

import rx.functions.Func1;

class ThemeDisplayNameMapper implements Func1<MessageTheme, String> {
    final HomeworkListAdapter owner;

    ThemeDisplayNameMapper(HomeworkListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public String call(MessageTheme param) {
        return owner.getDisplayName(param);
    }
}
