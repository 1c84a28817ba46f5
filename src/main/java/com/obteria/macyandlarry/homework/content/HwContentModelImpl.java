/*
 * Implements the content model with a local DAO and a remote status query. Loading reads a page of
 * contents with the fixed type argument 9, starting at the given offset, and does this only when
 * the stream is subscribed. Status loading uses StatusLoader, which runs the query on
 * subscription. Saving writes submit statuses back through the same DAO, and merging copies
 * per-message status fields onto the matching contents.
 */
package com.obteria.macyandlarry.homework.content;

import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.HWContentStatus;
import com.obteria.macyandlarry.util.StringUtil2;

import java.util.List;

public class HwContentModelImpl implements HwContentModel {
    /**
     * One DAO instance handles both the paged reads and the status writes.
     */
    private final HwContentDao contentDao = new HwContentDao();

    @Override
    public rx.Observable<List<HWContent>> loadContents(final int index) {
        // emit the whole list as a single item, read when subscribed (on the subscribeOn thread)
        return rx.Observable.defer(new rx.functions.Func0<rx.Observable<List<HWContent>>>() {
            @Override
            public rx.Observable<List<HWContent>> call() {
                return rx.Observable.<List<HWContent>>just(contentDao.listByTypeWithOffset(index, 9));
            }
        });
    }

    @Override
    public rx.Observable<HWContentStatus> loadStatus(String circle_id) {
        // Nothing is requested until subscription; the loader then runs the query synchronously on
        // the subscribing thread.
        return rx.Observable.create(new StatusLoader(this, circle_id));
    }

    @Override
    public boolean saveStatusMessages(List<HWContentStatus.HwMsgsEntity> messages) {
        contentDao.updateSubmitStatus(messages);
        // Returns true whenever the DAO call returns normally, so only a thrown exception keeps
        // the later view refresh from happening.
        return true;
    }

    @Override
    public boolean mergeStatus(List<HWContent> contents, HWContentStatus status) {
        // When status is null or hasContent() is false, the contents are left untouched.
        if (status != null && status.hasContent()) {
            List<HWContentStatus.HwMsgsEntity> statuses = status.hw_msgs;
            int statusCount = statuses.size();
            int contentCount = contents.size();
            // For each status entry, the first content with an equal message_id receives it and
            // the inner loop breaks; for example, 3 entries over 9 contents need at most 27
            // comparisons. Contents with no matching entry keep their earlier fields.
            for (int i = 0; i < statusCount; i++) {
                HWContentStatus.HwMsgsEntity statusEntity = statuses.get(i);
                for (int j = 0; j < contentCount; j++) {
                    HWContent content = contents.get(j);
                    if (content.message_id.equals(statusEntity.message_id)) {
                        content.contentStatus = statusEntity;
                        // cost_time is parsed from the entry's avg_time string rather than copied.
                        content.cost_time = StringUtil2.parseCostTime(statusEntity.avg_time);
                        content.submit_num = statusEntity.getSubmitNum();
                        break;
                    }
                }
            }
        }
        return false;
    }
}
