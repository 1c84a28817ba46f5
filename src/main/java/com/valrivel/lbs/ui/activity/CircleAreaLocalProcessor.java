/*
 * Replaces the locally stored circle areas of the activity's card with a newly received list.
 * save2Local is the LocalProcessor entry point: it casts its data to CircleAreaListBean and passes
 * it to saveCircleAreas. saveCircleAreas deletes every CircleAreaTable row whose card_id matches
 * the activity's cardId, then inserts one row per bean. Nothing is touched when the list is null
 * or its count is zero.
 */
package com.valrivel.lbs.ui.activity;

import com.j256.ormlite.stmt.QueryBuilder;
import com.valrivel.common.http.listener.LocalProcessor;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.datafactory.bean.CircleAreaBean;
import com.valrivel.lbs.datafactory.bean.CircleAreaListBean;
import com.valrivel.lbs.datafactory.table.CircleAreaTable;

import java.sql.SQLException;
import java.util.List;

/**
 * CustomAreaListActivity 专用 LocalProcessor。
 */
class CircleAreaLocalProcessor implements LocalProcessor {

    final CustomAreaListActivity activity;

    CircleAreaLocalProcessor(CustomAreaListActivity activity) {
        this.activity = activity;
    }

    /**
     * 把改变后结果同步到本地数据库。
     */
    public void saveCircleAreas(android.content.Context context, CircleAreaListBean data) {

        // A null list or a count of zero leaves the stored rows as they are, so an empty answer
        // does not clear the table.
        if (data != null && data.getCount() > 0) {

            LbsDataAccess da = LbsDataAccess.getInstance(this.activity);
            QueryBuilder<CircleAreaTable, Integer> qb = da.getQueryBuilder(CircleAreaTable.class);

            qb.orderBy("id", true);

            // Rows are chosen by card_id and ordered by id. An SQLException while adding the
            // condition is only printed, and the query still runs.
            try {
                qb.where().eq("card_id", this.activity.cardId);
            } catch (SQLException e) {
                e.printStackTrace();
            }

            List<CircleAreaTable> dbloaded = da.queryList(
                    CircleAreaTable.class, qb);

            // The old rows go first, so after the insert loop the card holds the new list instead
            // of a merge of old and new rows.
            if (dbloaded != null && dbloaded.size() > 0) {
                for (CircleAreaTable ct : dbloaded) {
                    da.delete(CircleAreaTable.class, ct);
                }
            }

            for (CircleAreaBean bean : data.getBounds()) {
                CircleAreaTable ci = new CircleAreaTable(this.activity.cardId,
                        bean.getId(), bean.getName(), bean.getDesc(), bean
                                .getLat(), bean.getLon(), bean.getRadius(), "time");
                da.insert(CircleAreaTable.class, ci);
            }
        }
    }

    @Override
    public void save2Local(android.content.Context context, Object data) {
        // Any data that is not a CircleAreaListBean fails this cast with a ClassCastException.
        saveCircleAreas(context, (CircleAreaListBean) data);
    }
}
