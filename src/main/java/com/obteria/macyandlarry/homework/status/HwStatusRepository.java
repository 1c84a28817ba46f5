/*
 * Reads homework contents and writes submit status through HwContentDao, and fetches status from
 * the server through StatusFetcher.
 */
package com.obteria.macyandlarry.homework.status;

import rx.Observable;
import rx.functions.Func0;

import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.util.StringUtil2;

import java.util.List;

public class HwStatusRepository implements HwStatusDataSource {

    private final HwContentDao dao = new HwContentDao();

    @Override
    public Observable<List<HWContent>> loadContents(final int offset) {
        // defer runs the query at subscription time, so with subscribeOn(io) the database read
        // happens off the main thread; each call asks for 9 rows from the given offset.
        return Observable.defer(new Func0<Observable<List<HWContent>>>() {
            @Override
            public Observable<List<HWContent>> call() {
                List<HWContent> entities = dao.listByTypeWithOffset(offset, 9);
                return Observable.just(entities);
            }
        });
    }

    @Override
    public Observable<HWContentStatus> fetchStatus(String msgId) {
        // The network query also runs only when the stream is subscribed.
        return Observable.create(new StatusFetcher(this, msgId));
    }

    @Override
    public boolean hasHwMessages(HWContentStatus contentStatus) {
        return dao.updateSubmitStatus(contentStatus.hw_msgs);
    }

    /**
     * Copies each status entry onto the content item with the same message id.
     */
    @Override
    public boolean bindStatus(List<HWContent> contents, HWContentStatus contentStatus) {
        // hasContent is checked before hw_msgs is read; a null status leaves every item unchanged.
        if (contentStatus != null && contentStatus.hasContent()) {
            List<HWContentStatus.HwMsgsEntity> source = contentStatus.hw_msgs;
            final int aSize = source.size();
            final int bSize = contents.size();
            for (int i = 0; i < aSize; i++) {
                HWContentStatus.HwMsgsEntity entity = source.get(i);
                // Each status entry goes to the first item with an equal message_id, and then the
                // inner loop breaks; items without a matching entry keep their earlier status.
                for (int j = 0; j < bSize; j++) {
                    HWContent content = contents.get(j);
                    if (content.message_id.equals(entity.message_id)) {
                        content.contentStatus = entity;
                        content.cost_time = StringUtil2.formatTime(entity.avg_time);
                        content.submit_num = entity.getSubmitNum();
                        break;
                    }
                }
            }
        }
        return false;
    }
}
