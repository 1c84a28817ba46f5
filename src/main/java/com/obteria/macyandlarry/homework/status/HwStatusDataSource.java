/*
 * Contract for the status screen: paging stored homework contents, fetching their submit status
 * from the server, saving it, and attaching it to loaded items.
 */
package com.obteria.macyandlarry.homework.status;

import rx.Observable;

import com.obteria.macyandlarry.attach.callback.ApiListener;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.HWContentStatus;

import java.util.List;

public interface HwStatusDataSource extends ApiListener {

    Observable<List<HWContent>> loadContents(int offset);

    Observable<HWContentStatus> fetchStatus(String msgId);

    boolean hasHwMessages(HWContentStatus contentStatus);

    boolean bindStatus(List<HWContent> contents, HWContentStatus contentStatus);
}
