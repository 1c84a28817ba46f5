/*
 * Exercises the notice, activity, positive-post, template and sent-log screens end to end under
 * Robolectric. Each test signs in a teacher or parent account against the test server from
 * AppTestSupport. Helpers cover the shared paths: pickAllContacts passes a GroupTreeActivity
 * result back to the screen that opened it, sendNotice fills in and sends a send screen, post
 * makes a raw form request as another client would, and deliverPushes runs queued pushes through
 * MessageDispatcher. Tests then check widgets and adapters, the local DAOs, and the server's
 * pending pushes or statistics. JUnit runs the methods in name order.
 */
package com.obteria.macyandlarry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.activity.notice.NoticeHistoryActivity;
import com.obteria.macyandlarry.activity.notice.NoticeSendActivity;
import com.obteria.macyandlarry.activity.notice.PerformSendActivity;
import com.obteria.macyandlarry.activity.homework.HWRemindActivity;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.group.sync.MessageDispatcher;
import com.obteria.macyandlarry.util.TimeFormatUtil;
import com.zzvcom.eduxin.hunan.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import standin.StandInServer;

/** The notice, template and sent-notice log jobs, each from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING)
public class NoticeJobsTest {

    /**
     * Both fields are reset in setUp before each test, so no test reuses another test's server.
     */
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The message text field; every send screen used here shares this id, so one helper serves
     * them all.
     */
    private static EditText edit(Activity a) {
        return (EditText) a.findViewById(R.id.et_edit_message);
    }

    /**
     * Measuring and laying out the list gives it a size before a row is built. The row comes from
     * the adapter with no convertView, so it is a new view that is not a child of the list,
     * although the listeners the adapter sets on it still fire.
     */
    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getAdapter().getView(position, null, list);
    }

    /** Picks every contact in the tree the screen opened and hands the result back to it. */
    private void pickAllContacts(Activity screen) throws Exception {
        // Reads the activity that the screen started for a result; it must be the contact tree.
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GroupTreeActivity.class.getName(), open.getComponent().getClassName());
        final GroupTreeActivity tree = AppTestSupport.start(open);
        // Select-all is pressed only after the tree's adapter has been set, that is, once its
        // contacts have loaded.
        AppTestSupport.await("the tree", () -> tree.treeListView.getAdapter() != null);
        tree.findViewById(R.id.btn_select_all).performClick();
        tree.findViewById(R.id.btn_ok).performClick();
        // Robolectric does not carry results between activities by itself, so the tree's result
        // code and intent are handed to the opener, which runs its onActivityResult.
        shadowOf(screen).receiveResult(open, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
    }

    /** Sends a notice from the send screen to every contact and waits until the screen closes. */
    private void sendNotice(Intent intent, String text) throws Exception {
        // The helper works for any send screen that has these ids. Screens this test expects to
        // finish are started through AppTestSupport.
        final Activity send = AppTestSupport.start(intent);
        send.findViewById(R.id.btn_select_contacts).performClick();
        pickAllContacts(send);
        edit(send).setText(text);
        // The right header button sends; the screen finishing is taken as the sign that the send
        // went through.
        send.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the send", send::isFinishing);
    }

    /**
     * message_type 10, with the title the send screen shows.
     */
    private static Intent noticeSend(Application app) {
        return new Intent(app, NoticeSendActivity.class).putExtra("message_type", 10).putExtra("title", "发通知");
    }

    /** Opens a teacher's send shortcut in the header of the notice history. */
    private Intent sendShortcut(int id) throws Exception {
        // The send shortcuts sit in the header of the history screen; the intent their click
        // starts is returned without being launched.
        NoticeHistoryActivity history = AppTestSupport.start(new Intent(app, NoticeHistoryActivity.class)
                .putExtra("message_type", 10).putExtra("title", "通知"));
        history.findViewById(id).performClick();
        return shadowOf(history).getNextStartedActivity();
    }

    /** A form post to the stand-in, as another client would make it; returns the answer. */
    private static String post(String path, String form) throws Exception {
        // Posts to StandInServer.HOST plus the path, bypassing the app entirely.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StandInServer.HOST + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    /**
     * Hands the user's pending pushes to the app's push dispatcher, as its socket does (off the main thread), and waits
     * until they are handled, so that none writes into the next test's database.
     */
    private void deliverPushes(String userId) throws Exception {
        // Each push gets its own thread, and the threads are kept so the test can wait until all
        // of them end.
        final java.util.List<Thread> threads = new java.util.ArrayList<>();
        for (final String push : server.pendingPushes(userId)) {
            Thread thread = new Thread(() -> {
                try {
                    // Each push is wrapped as an object with a value array holding one item whose
                    // notification field is the push, and each gets its own dispatcher.
                    JSONObject item = new JSONObject().put("notification", push);
                    new MessageDispatcher(app, new JSONObject().put("value", new JSONArray().put(item))).dispatchAll();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            threads.add(thread);
            thread.start();
        }
        // Thread liveness is the end signal here; the server's pending list is not consulted
        // again.
        AppTestSupport.await("the pushes handled", () -> threads.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void noticeListOfAParentMarksReadReportsTheReceiptForwardsAndDeletes() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        // Posted as sender 10001 to receiver 20003 with message_type 6. The text is JSON with
        // subject and content, URL-encoded for the form body.
        post("/uxin/message/sendForUxin", "sender_id=10001&receiver_user_ids=20003&message_type=6&text="
                + URLEncoder.encode("{\"subject\":\"通知\",\"content\":\"周五下午放假，带回error book（错题本）\"}", "UTF-8"));
        final MessageDao dao = new MessageDao();
        deliverPushes("20003");
        // The incoming-notice query for type 6 (arguments 0 and 10) is no longer empty once
        // dispatch has stored the notice.
        AppTestSupport.await("the notice by push", () -> !dao.queryIncomingNotices(6, 0, 10).isEmpty());
        // A short pause followed by idling the main looper lets work the push posted to the main
        // thread finish before any screen opens.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ChatListActivity chats = AppTestSupport.start(new Intent(app, ChatListActivity.class));
        // The business-notice header opens the notice list; the intent it starts is then launched
        // by hand.
        chats.findViewById(R.id.header_business_notice).performClick();
        final NoticesActivity notices = AppTestSupport.start(shadowOf(chats).getNextStartedActivity());
        // Opening the list marks the stored notice read (is_read_static becomes 1) and reports the
        // receipt to the server, which the statistics endpoint then confirms.
        AppTestSupport.await("the read receipt", () -> dao.queryIncomingNotices(6, 0, 10).get(0).is_read_static == 1);
        String id = dao.queryIncomingNotices(6, 0, 10).get(0).message_id;
        AppTestSupport.await("the receipt on the server", () -> post("/uxin/message/statistics", "message_id=" + id)
                .contains("\"is_read\":true"));
        // With the notice read, the count of unread system messages is zero.
        assertEquals(0L, dao.countUnreadSystem());
        // Two new-message broadcasts at once reload the list, each row once.
        app.sendBroadcast(new Intent("com.obteria.macyandlarry.activity.CHATLIST").putExtra("state", "haveMessage"));
        app.sendBroadcast(new Intent("com.obteria.macyandlarry.activity.CHATLIST").putExtra("state", "haveMessage"));
        // The first reload fills the list; the pause and looper idle that follow let the second
        // reload finish too, so a size of 1 shows the row was not doubled.
        AppTestSupport.await("the reload", () -> !notices.messages.isEmpty());
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, notices.messages.size());
        ListView lv = ((PullToRefreshListView) notices.findViewById(R.id.msg_list)).getRefreshableView();
        // Header views come before the data rows, so the first notice sits at the header count.
        final Message shown = (Message) lv.getItemAtPosition(lv.getHeaderViewsCount());
        assertTrue(shown.content.contains("周五下午放假"));

        View item = row(lv, lv.getHeaderViewsCount());
        // A long press on the text opens the share dialog; its third entry forwards through the
        // contact tree, with message_type 9 on the intent.
        item.findViewById(R.id.tv_text).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_third).performClick();
        Intent forward = shadowOf(notices).getNextStartedActivity();
        assertEquals(GroupTreeActivity.class.getName(), forward.getComponent().getClassName());
        assertEquals(9, forward.getIntExtra("message_type", 0));

        // The same long press again, then the second entry, which deletes the notice from the
        // screen's list and from the database.
        item.findViewById(R.id.tv_text).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_second).performClick();
        assertTrue(!notices.messages.contains(shown));
        assertTrue(dao.queryIncomingNotices(6, 0, 10).isEmpty());
    }

    @Test
    public void noticesVoiceStopsWhenTheListIsClosed() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        // A type-6 incoming voice notice from 10001 is saved straight to the database. Its content
        // JSON holds one media entry of type 1002 whose path is relative to the server address.
        Message voice = new Message();
        voice.message_id = "nv1";
        voice.message_type = 6;
        voice.is_come = 1;
        voice.sender_id = "10001";
        voice.created_at = "2024-09-01 08:00:00";
        voice.content = "{\"subject\":\"通知\",\"content\":\"听录音\",\"url\":[{\"type\":\"1002\",\"source_url\":\"/cache/v.amr\"}]}";
        new MessageDao().saveMessage(app, voice);
        String url = com.obteria.macyandlarry.util.AppConfig.getInstance().getServerAddress() + "/cache/v.amr";
        // ShadowMediaPlayer is given media info for exactly the URL the screen builds, the server
        // address plus the path: 60000 ms long with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<NoticesActivity> c = Robolectric.buildActivity(NoticesActivity.class,
                new Intent(app, NoticesActivity.class).putExtra("message_type", 6).putExtra("title", "通知")).setup();
        AppTestSupport.await("the notice", () -> c.get().messages.size() == 1);
        ListView lv = ((PullToRefreshListView) c.get().findViewById(R.id.msg_list)).getRefreshableView();
        // The audio button is in the first cell of the row's media grid.
        GridView media = row(lv, lv.getHeaderViewsCount()).findViewById(R.id.gv_media);
        media.getAdapter().getView(0, null, media).findViewById(R.id.ib_send_notice_audio).performClick();
        AppTestSupport.await("the voice playing", () -> {
            // mediaPlayer is read by reflection as a field of NoticesActivity, so renaming that
            // field breaks this test.
            MediaPlayer p = ReflectionHelpers.getField(c.get(), "mediaPlayer");
            return p != null && p.isPlaying();
        });
        MediaPlayer player = ReflectionHelpers.getField(c.get(), "mediaPlayer");
        // Pausing, stopping and destroying the screen must release the player, leaving its shadow
        // in the END state.
        c.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void teacherSendsANoticeToPickedReceiversWhoGetItByPushAndTheDraftIsKept() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        ActivityController<NoticeSendActivity> c = Robolectric.buildActivity(NoticeSendActivity.class, noticeSend(app)).setup();
        NoticeSendActivity send = c.get();
        // Sending with no contacts picked shows this toast and sends nothing.
        send.findViewById(R.id.btn_send).performClick();
        assertEquals("请选择联系人", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Text left through the left header button must be kept as a draft and reappear when a new
        // send screen opens.
        edit(send).setText("草稿通知");
        send.findViewById(R.id.image_btn_left).performClick();
        c.pause().stop().destroy();
        send = AppTestSupport.start(noticeSend(app));
        assertEquals("草稿通知", edit(send).getText().toString());

        // Sending to every contact queues a type 110 push for each parent receiver, 20001 and
        // 20003.
        sendNotice(noticeSend(app), "明天上午九点开家长会");
        assertTrue(server.pendingPushes("20001").toString().contains("\"type\":\"110\""));
        assertTrue(server.pendingPushes("20003").toString().contains("\"type\":\"110\""));
        // After a successful send, a new send screen opens with an empty field, so the draft is
        // cleared.
        assertEquals("", edit(AppTestSupport.start(noticeSend(app))).getText().toString());
    }

    @Test
    public void noticeHistoryShowsReadCountsCommentsDeletesACommentAndOpensTheRemindPage() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        sendNotice(noticeSend(app), "请带齐课本");
        ChatListActivity chats = AppTestSupport.start(new Intent(app, ChatListActivity.class));
        // The homework-sended header of the chat list opens the history of sent notices.
        chats.findViewById(R.id.header_business_homework_sended).performClick();
        final NoticeHistoryActivity history = AppTestSupport.start(shadowOf(chats).getNextStartedActivity());
        final ExpandableListView lv = (ExpandableListView) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>)
                history.findViewById(R.id.msg_list)).getRefreshableView();
        final android.widget.ExpandableListAdapter adapter = lv.getExpandableListAdapter();
        // The adapter fills asynchronously; its single group is the notice just sent.
        AppTestSupport.await("the sent notice", () -> adapter.getGroupCount() == 1);

        // Each getGroupView call with no convertView builds a new view from the adapter's current
        // data, so later calls see later changes.
        View group = adapter.getGroupView(0, true, null, lv);
        assertEquals("请带齐课本", ((TextView) group.findViewById(R.id.tv_content)).getText().toString());
        // The tv_statu view is shown for this sent notice.
        assertEquals(View.VISIBLE, group.findViewById(R.id.tv_statu).getVisibility());
        // Reply opens the comment box; the comment is sent with the history screen's own send
        // button.
        group.findViewById(R.id.btn_reply).performClick();
        ((EditText) history.findViewById(R.id.et_msg)).setText("收到请回复");
        history.findViewById(R.id.btn_send).performClick();
        // The comment shows before it is stored (a progress dialog blocks a user until then).
        AppTestSupport.await("the comment", () -> adapter.getChildrenCount(0) == 1 && new com.obteria.macyandlarry.database.CommentDao()
                .listByThemeId(((com.obteria.macyandlarry.entity.ThemeComment) adapter.getChild(0, 0)).theme_id).size() == 1);

        // Clicking a comment asks to delete it; the positive button confirms the deletion.
        adapter.getChildView(0, 0, true, null, lv).findViewById(R.id.tv_comment).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The child row disappears once the deletion is done.
        AppTestSupport.await("the comment deleted", () -> adapter.getChildrenCount(0) == 0);

        // The accept button of the group opens the remind page.
        adapter.getGroupView(0, true, null, lv).findViewById(R.id.btn_accept).performClick();
        assertEquals(HWRemindActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aParentsCommentOnANoticeReachesTheTeacherByPush() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        sendNotice(noticeSend(app), "周三下午家长会");
        // The first stored theme of type 0 is the notice just sent; its id links the parent's
        // comment to it.
        String id = new com.obteria.macyandlarry.database.MessageThemeDao().loadThemesByType(0, 10).get(0).id;
        // Posted as user 20003 with type 3 and empty relation fields; the content is JSON with
        // empty media, URL-encoded.
        post("/homework/comment", "message_id=" + id + "&user_id=20003&type=3&relation_id=&relation_user_id=&content="
                + URLEncoder.encode("{\"content\":\"收到，准时参加\",\"url\":[]}", "UTF-8"));
        // Dispatching the teacher's pending pushes makes the app fetch the comment into the
        // comment table.
        deliverPushes("10001");
        AppTestSupport.await("the fetched comment", () -> new com.obteria.macyandlarry.database.CommentDao().listByThemeId(id).size() == 1);
        ChatListActivity chats = AppTestSupport.start(new Intent(app, ChatListActivity.class));
        chats.findViewById(R.id.header_business_homework_sended).performClick();
        final NoticeHistoryActivity history = AppTestSupport.start(shadowOf(chats).getNextStartedActivity());
        final android.widget.ExpandableListAdapter adapter = ((ExpandableListView) ((com.handmark.pulltorefresh.library
                .PullToRefreshBase<?>) history.findViewById(R.id.msg_list)).getRefreshableView()).getExpandableListAdapter();
        // The history loads from the database and shows the notice with the fetched comment as its
        // only child.
        AppTestSupport.await("the parent's comment", () -> adapter.getGroupCount() == 1 && adapter.getChildrenCount(0) == 1);
        assertEquals("收到，准时参加", ((com.obteria.macyandlarry.entity.ThemeComment) adapter.getChild(0, 0)).content);
    }

    @Test
    public void sentNoticeLogOpensTheDetailAndLongPressDeletes() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // SendNoticeActivity with message_type 6, a different send screen from the one noticeSend
        // opens.
        sendNotice(new Intent(app, SendNoticeActivity.class).putExtra("message_type", 6).putExtra("title", "通知"), "运动会通知");

        NoticesActivity notices = AppTestSupport.start(new Intent(app, NoticesActivity.class).putExtra("message_type", 6).putExtra("title", "通知"));
        // The right header button of the notice list opens the sent log.
        notices.findViewById(R.id.btn_right).performClick();
        final SendNoticesLogActivity log = AppTestSupport.start(shadowOf(notices).getNextStartedActivity());
        // Rows are counted without the list headers.
        AppTestSupport.await("the log", () -> log.listView.getAdapter().getCount() - log.listView.getHeaderViewsCount() == 1);
        int pos = log.listView.getHeaderViewsCount();
        // The header-adjusted index is passed as both position and id.
        log.listView.performItemClick(row(log.listView, pos), pos, pos);
        Intent detail = shadowOf(log).getNextStartedActivity();
        assertEquals(NoticeDetailXiActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole Message as a Serializable extra under the key notice.
        assertTrue(((com.obteria.macyandlarry.entity.Message) detail.getSerializableExtra("notice")).content.contains("运动会通知"));
        NoticeDetailXiActivity shown = AppTestSupport.start(detail);
        // The detail shows 4 in its receiver count for the notice sent to all contacts.
        assertEquals("4", ((TextView) shown.findViewById(R.id.tv_select_contacts_num)).getText().toString());
        // the receivers who have not read it, listed under the title that says so
        AppTestSupport.await("the read statistics", () -> shown.readReceipts.size() == 4);
        shown.findViewById(R.id.rl_read_info).performClick();
        Activity unread = AppTestSupport.start(shadowOf(shown).getNextStartedActivity());
        assertEquals("未读名单", ((TextView) unread.findViewById(R.id.title)).getText().toString());

        // The row built by row() is not a child of the list, so the list's long-click listener is
        // called directly.
        log.listView.getOnItemLongClickListener().onItemLongClick(log.listView, row(log.listView, pos), pos, pos);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming removes the sent notice from local storage, and the sent query for type 6
        // comes back empty.
        AppTestSupport.await("the row deleted", () -> new MessageDao().querySentByType(app, 6, 10, 0).isEmpty());
    }

    @Test
    public void templateGroupThenContentFillsTheSendScreensText() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        NoticeSendActivity send = AppTestSupport.start(noticeSend(app));
        send.findViewById(R.id.btn_select_template).performClick();
        // The template button opens the group screen for a result, and the intent is kept to route
        // that result back.
        Intent openGroups = shadowOf(send).getNextStartedActivityForResult().intent;
        final TemplateGroupActivity groups = AppTestSupport.start(openGroups);
        // One seeded template group with two child groups.
        AppTestSupport.await("the groups", () -> groups.groups.size() == 1 && groups.groups.get(0).child_group.size() == 2);

        // The child click is called directly for group 0, child 1, the second child group.
        groups.onChildClick(groups.listView, null, 0, 1, 0);
        Intent openContent = shadowOf(groups).getNextStartedActivityForResult().intent;
        final TemplateContentActivity content = AppTestSupport.start(openContent);
        final ListView lv = (ListView) content.findViewById(R.id.lv_msg);
        AppTestSupport.await("the templates", () -> lv.getAdapter().getCount() == 1);
        // Picking a template asks for confirmation; after confirming, the content screen sets its
        // result and finishes once the main looper has run.
        lv.performItemClick(row(lv, 0), 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(content.isFinishing());

        // Results are passed back by hand through both screens: the content result makes the group
        // screen finish, and the send screen puts the chosen text into its message field.
        shadowOf(groups).receiveResult(openContent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        assertTrue(groups.isFinishing());
        shadowOf(send).receiveResult(openGroups, shadowOf(groups).getResultCode(), shadowOf(groups).getResultIntent());
        assertEquals("各位家长：本周六上午九点在本班教室召开家长会，请准时参加。", edit(send).getText().toString());
    }

    @Test
    public void teacherSendsAnActivityWithTitleAddressAndTimesThatTheReceiverGetsByPush() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        Activity send = AppTestSupport.start(sendShortcut(R.id.ll_activity_send));
        ((EditText) send.findViewById(R.id.et_title)).setText("春季运动会");
        ((EditText) send.findViewById(R.id.et_address)).setText("学校操场");
        // Times are set relative to now, with the start 24 hours ahead and the end 26 hours ahead,
        // so both lie in the future and the end comes after the start.
        long hour = 3600000L;
        ((TextView) send.findViewById(R.id.et_starttime)).setText(TimeFormatUtil.formatDate(System.currentTimeMillis() + 24 * hour));
        ((TextView) send.findViewById(R.id.et_endtime)).setText(TimeFormatUtil.formatDate(System.currentTimeMillis() + 26 * hour));
        send.findViewById(R.id.btn_select_contacts).performClick();
        pickAllContacts(send);
        edit(send).setText("请穿运动服");
        send.findViewById(R.id.btn_right).performClick();
        // With no deadline filled in, the send is refused with this toast and the screen stays
        // open.
        assertEquals("报名截止时间不正确", ShadowToast.getTextOfLatestToast());

        ((TextView) send.findViewById(R.id.et_aborttime)).setText(TimeFormatUtil.formatDate(System.currentTimeMillis() + 12 * hour));
        // A deadline 12 hours ahead, before the 24-hour start, passes the check and the send goes
        // through.
        send.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the send", send::isFinishing);
        // The receiver 20003 gets a type 110 push for the activity.
        assertTrue(server.pendingPushes("20003").toString().contains("\"type\":\"110\""));
        // The stored copy is the server's reply, with the activity as the server keeps it.
        String activity = new com.obteria.macyandlarry.database.MessageThemeDao().loadThemesByType(0, 10).get(0).activity_json;
        // The stored activity JSON must still carry the title and address that were entered; the
        // assert message prints it on failure.
        assertTrue(activity, activity.contains("春季运动会") && activity.contains("学校操场"));
    }

    @Test
    public void teacherSendsAPositivePostToTheClassCircleAndEncouragementToEachReceiver() throws Exception {
        // This test starts the screen that sign-in leads to before it opens the history shortcut.
        AppTestSupport.start(AppTestSupport.signIn("t_wang", "123456"));
        // The perform shortcut in the history header must open PerformSendActivity.
        Intent open = sendShortcut(R.id.ll_perform_send);
        assertEquals(PerformSendActivity.class.getName(), open.getComponent().getClassName());
        java.util.List<String> toasts = new java.util.ArrayList<>();
        // One pass for each button, positive first and then negative, each on a new screen started
        // from the same intent.
        for (int button : new int[] {R.id.img_btn_positive, R.id.img_btn_negative}) {
            Activity perform = AppTestSupport.start(open);
            perform.findViewById(R.id.btn_select_contacts).performClick();
            pickAllContacts(perform);
            perform.findViewById(button).performClick();
            // Either button raises a popup of templates, and the first row fills the text.
            AppTestSupport.await("the templates", () -> shadowOf(app).getLatestPopupWindow() != null
                    && shadowOf(app).getLatestPopupWindow().isShowing());
            ListView templates = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_template);
            templates.performItemClick(row(templates, 0), 0, 0);
            perform.findViewById(R.id.btn_right).performClick();
            AppTestSupport.await("the send", perform::isFinishing);
            // The toast after each send records which send path it took, in pass order.
            toasts.add(ShadowToast.getTextOfLatestToast());
        }
        // The positive one is posted to the class circle, the encouragement sent to each receiver.
        assertEquals(java.util.Arrays.asList(app.getString(R.string.perform_positive_send_ok),
                app.getString(R.string.perform_negative_send_ok)), toasts);
        // At least one of the two sends queued a type 106 push for receiver 20003.
        assertTrue(server.pendingPushes("20003").toString().contains("\"type\":\"106\""));
    }
}
