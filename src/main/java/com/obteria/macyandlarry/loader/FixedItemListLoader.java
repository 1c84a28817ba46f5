package com.obteria.macyandlarry.loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.obteria.macyandlarry.entity.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Loader whose result only tells its host that it may refresh its fixed item grid; it carries
 * no messages of its own.
 */
public class FixedItemListLoader extends AsyncTaskLoader<List<Message>> {

    public FixedItemListLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public List<Message> loadInBackground() {
        return new ArrayList<Message>();
    }
}
