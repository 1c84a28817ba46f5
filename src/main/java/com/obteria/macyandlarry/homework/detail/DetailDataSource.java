package com.obteria.macyandlarry.homework.detail;

import c.c_2;

import com.obteria.macyandlarry.attach.callback.ApiListener;
import com.obteria.macyandlarry.entity.HWContent;

public interface DetailDataSource extends ApiListener {

    /**
     * The result carries the content returned by the send request.
     */
    c_2<HWContent> saveContent(HWContent content);

    /**
     * Returns the stored draft.
     */
    HWContent currentContent();

    c_2<HWContent> updateContent(HWContent content);

    void clearContent();

    boolean markRead(HWContent hwContent);

    boolean removeContent(HWContent content);
}
