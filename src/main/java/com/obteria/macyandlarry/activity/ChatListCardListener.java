/*
 * Stores the card list from a Volley reply for ChatListActivity through UserInfoDao, replacing the
 * user info stored before.
 */
package com.obteria.macyandlarry.activity;

import com.android.volley.Response.Listener;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.lbs.db.UserInfoDao;
import com.valrivel.lbs.datafactory.bean.CardInfoListBean;

class ChatListCardListener implements Listener<CardInfoListBean> {
    final ChatListActivity activity;

    ChatListCardListener(ChatListActivity activity) {
        this.activity = activity;
    }

    /**
     * Stored info is cleared before the check. A null or empty list therefore leaves nothing saved
     * and only logs a warning. Otherwise the whole list is handed to saveCardInfos.
     */
    public void handleCardInfo(CardInfoListBean bean) {
        UserInfoDao.getInstance().clearUserInfo(activity);
        if (bean.getData() == null || bean.getData().size() == 0) {
            AppLogger.logWarning("no card found");
        } else {
            UserInfoDao.getInstance().saveCardInfos(activity, bean.getData());
        }
    }

    @Override
    public void onResponse(CardInfoListBean bean) {
        handleCardInfo(bean);
    }
}
