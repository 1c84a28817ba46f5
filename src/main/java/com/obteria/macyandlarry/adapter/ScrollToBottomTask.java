/*
 * When run, scrolls the AttachmentAdapter's scrollView to the bottom with fullScroll(FOCUS_DOWN).
 * The field is read at run time, so the scroll view held by the adapter at that moment is used.
 */
package com.obteria.macyandlarry.adapter;

import android.view.View;

class ScrollToBottomTask
        implements
        Runnable
{
    final AttachmentAdapter adapter;

    ScrollToBottomTask(AttachmentAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void run()
    {
        adapter.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
