/*
 * Contract for the homework detail data layer: sending content as a stream, reading and clearing
 * the stored draft, and persisting or replacing content records.
 */
package com.obteria.macyandlarry.homework.detail;

import rx.Observable;

import com.obteria.macyandlarry.attach.callback.ApiListener;
import com.obteria.macyandlarry.entity.HWContent;

public interface DetailDataSource extends ApiListener {

    Observable<HWContent> saveContent(HWContent content);

    HWContent currentContent();

    Observable<HWContent> updateContent(HWContent content);

    void clearContent();

    boolean markRead(HWContent hwContent);

    boolean removeContent(HWContent content);
}
