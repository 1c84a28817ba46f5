/*
 * Declares the data operations that the content presenter drives: loading a page of contents from
 * an offset, fetching remote status by circle id, saving status messages, and merging a fetched
 * status into loaded contents.
 */
package com.obteria.macyandlarry.homework.content;

import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.attach.callback.ApiListener;

import java.util.List;

public interface HwContentModel extends ApiListener {
    rx.Observable<List<HWContent>> loadContents(int index);

    rx.Observable<HWContentStatus> loadStatus(String circle_id);

    boolean saveStatusMessages(List<HWContentStatus.HwMsgsEntity> messages);

    boolean mergeStatus(List<HWContent> contents, HWContentStatus status);
}
