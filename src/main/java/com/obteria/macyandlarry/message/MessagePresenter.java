/*
 * Connects the reminder screen's view to MessageModelImpl: each public method hands the model a
 * request plus callbacks, and the callbacks turn the reply into view calls. The two send methods
 * share SendListener and SendErrorListener, so both call onStart2 first and onFinish before the
 * result is shown. Loading the unread page uses its own callbacks and never calls onStart2 or
 * onFinish.
 */
package com.obteria.macyandlarry.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.database.FriendDao;
import com.obteria.macyandlarry.entity.CommonType;
import com.obteria.macyandlarry.entity.Friend;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.UnReadInfo;
import com.obteria.macyandlarry.util.StringUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the reminder screen (HWRemindActivity).
 */
public class MessagePresenter {

    final MessageModelImpl model;
    final MessageView view;

    public MessagePresenter(MessageModelImpl model, MessageView view) {
        this.model = model;
        this.view = view;
    }

    /**
     * Loads one page of unread users and shows them as CommonType(id, real name, avatar).
     * An id with no local friend is still listed (under the id) so the paging offset stays right.
     */
    public void loadUnReadInfo(String messageId, int start, int limit) {
        model.loadUnReadInfo(messageId, start, limit, new Response.Listener<UnReadInfo>() {
            @Override
            public void onResponse(UnReadInfo info) {
                List<CommonType> types = new ArrayList<>();
                // A null reply still reaches showCommonTypes as an empty list, so the view is
                // never left without an answer.
                if (info != null) {
                    // One dao serves the whole page, and each id is looked up locally on its own.
                    FriendDao friendDao = new FriendDao();
                    for (String userId : info.getUnReadList()) {
                        Friend friend = friendDao.getFriend(UxinApplication.getContext(), userId);
                        // Without a local friend, the id doubles as the display name and no icon
                        // is set; for example, id "42" with no friend record is listed under the
                        // name "42".
                        CommonType type = new CommonType(StringUtil2.toInt(userId),
                                friend != null ? friend.getRealName() : userId);
                        if (friend != null) {
                            type.setIcon(friend.getHeader_image_url());
                        }
                        types.add(type);
                    }
                }
                view.showCommonTypes(types);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.onError(error);
            }
        });
    }

    /**
     * Sends the read reminder of a notice.
     */
    public void sendRemind(MessageTheme notice) {
        view.onStart2();
        model.sendRemind(notice, new SendListener(), new SendErrorListener());
    }

    /**
     * Sends the "not submitted" reminder of a homework.
     */
    public void loadContent(HWContent content) {
        view.onStart2();
        model.sendUnsubmittedNotice(content, new SendListener(), new SendErrorListener());
    }

    /**
     * Shared by both sends: onFinish runs before showSuccess, so whatever onStart2 began is closed
     * first.
     */
    private class SendListener implements Response.Listener<Message> {
        @Override
        public void onResponse(Message response) {
            view.onFinish();
            view.showSuccess();
        }
    }

    /**
     * The same order holds on failure: onFinish, then onError with the Volley error.
     */
    private class SendErrorListener implements Response.ErrorListener {
        @Override
        public void onErrorResponse(VolleyError error) {
            view.onFinish();
            view.onError(error);
        }
    }
}
