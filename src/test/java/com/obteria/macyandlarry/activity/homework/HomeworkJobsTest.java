/*
 * Robolectric tests of the homework screens reached from the chat list's homework shortcut: the
 * list, sending with drafts and voice clips, a parent's submit, the submissions circle with likes,
 * marks, comments and shares, reminders to parents who have not submitted, and reminder
 * notifications. Every test signs in through signIn(), which also starts MainActivity and
 * ChatListActivity and stores the chat list in the shared chat field that openList() clicks from,
 * so signIn() must run first. Actions from other devices are form posts made with post() to
 * StandInServer.HOST and API_PORT. The server object kept from setUp gives pending push counts per
 * user. The app's local state is read back through its DAOs.
 */
package com.obteria.macyandlarry.activity.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.ChatListActivity;
import com.obteria.macyandlarry.activity.MainActivity;
import com.obteria.macyandlarry.database.HwContentDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.HWContent;
import com.obteria.macyandlarry.entity.SelectInfo;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import standin.StandInServer;

/** Homework jobs from the chat list's "作业" shortcut after sign-in, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobsTest {

    /**
     * Kept so tests can compare a user's pending push count before and after an action.
     */
    private StandInServer server;
    /**
     * Set by signIn() and used by openList(); it stays null until signIn() has run.
     */
    private ChatListActivity chat;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
    }

    @Test
    public void listShowsTheRoleHintThenPushedHomeworkWithItsStatusAndOpensItsPicture() throws Exception {
        signIn("p_zhang", "654321");
        HWHistoryActivity list = openList();
        // Before any homework arrives, a parent sees the parent hint in the empty-list text.
        assertEquals(list.getString(R.string.hint_parent_empty_hw), text(list, R.id.tv_content));

        // One attachment of type 1001 with a source and thumb URL, which gives the row a picture
        // to open later.
        sendFromAnotherDevice("读课文三遍", "[{\"type\":\"1001\",\"source_url\":\"/files/a.jpg\",\"thumb_url\":\"/files/a.jpg\"}]");
        AppTestSupport.await("the pushed homework", () -> !localHomework().isEmpty());
        // Parent 20001 submits through the server directly, so the app only learns of it by
        // syncing, and the list is reopened to pick that up.
        post("/homework/submitHomework", "message_id", localHomework().get(0).message_id, "parent_id", "20001",
                "cost_time", "20", "content", "{\"content\":\"读完了\",\"url\":[]}");
        list = openList();
        AppTestSupport.await("the synced submit status", () -> localHomework().get(0).submit_num == 1);
        // Row 0 is the first data row; row() skips the list's headers.
        View row = row(list, 0);
        assertEquals("读课文三遍", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());

        // gv_catlist holds the row's attachments, and its first cell's image must open
        // BigImageActivity.
        View image = ((android.widget.AdapterView<?>) row.findViewById(R.id.gv_catlist)).getAdapter()
                .getView(0, null, null).findViewById(R.id.iv_send_notice_img);
        image.performClick();
        assertEquals("com.obteria.macyandlarry.activity.BigImageActivity",
                AppTestSupport.awaitNextStarted(list).getComponent().getClassName());
    }

    @Test
    public void teacherKeepsADraftThenSendsAndTheParentsGetItByPush() throws Exception {
        signIn("t_wang", "123456");
        HWHistoryActivity list = openList();
        assertEquals(list.getString(R.string.hint_teacher_empty_hw), text(list, R.id.tv_content));
        list.findViewById(R.id.btn_right).performClick();
        Intent sendIntent = AppTestSupport.awaitNextStarted(list);
        HWSendActivity send = AppTestSupport.start(sendIntent);
        // Receivers are chosen before the text is typed and the draft saved, so the draft carries
        // both.
        chooseReceivers(send, "20001", "20003");
        ((EditText) send.findViewById(R.id.et_edit_message)).setText("背诵古诗");
        // The left header button saves the draft and shows the confirmation toast.
        send.findViewById(R.id.image_btn_left).performClick();
        assertEquals("作业草稿已保存", ShadowToast.getTextOfLatestToast());

        // Starting the same Intent again must reload the saved draft's text.
        send = AppTestSupport.start(sendIntent);
        assertEquals("背诵古诗", text(send, R.id.et_edit_message));
        // The pending push count for parent 20003 is taken before sending, so the check below is
        // unaffected by pushes from earlier steps.
        int before = server.pendingPushes("20003").size();
        send.findViewById(R.id.btn_send).performClick();
        final HWSendActivity sending = send;
        AppTestSupport.await("the send", sending::isFinishing);
        // Only the start of the toast is compared, because the success toast may carry more text
        // after the hw_send_ok string.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(send.getString(R.string.hw_send_ok)));
        assertEquals(1, localHomework().size());
        assertEquals(before + 1, server.pendingPushes("20003").size());
    }

    @Test
    public void aDraftsVoiceClipPlaysAfterAnotherFailedToLoad() throws Exception {
        signIn("t_wang", "123456");
        // This local holds the server address string and hides the server field inside this test.
        String server = com.obteria.macyandlarry.util.AppConfig.getInstance().getServerAddress();
        // Player sources are keyed as the server address joined to each source_url; loading
        // lost.amr throws an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server + "/cache/lost.amr"), new java.io.IOException("not found"));
        // kept.amr is given a 60000 ms duration and no preparation delay, so it can start playing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "/cache/kept.amr"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        HWContent draft = new HWContent();
        draft.message_type = 3;
        // Message type 3 with two voice attachments of type 1002; the first cannot load and the
        // second can.
        draft.attach_json = "[{\"type\":\"1002\",\"source_url\":\"/cache/lost.amr\"},{\"type\":\"1002\",\"source_url\":\"/cache/kept.amr\"}]";
        // The draft is stored before the send screen opens, so that screen starts from it.
        new HwContentDao().replaceDraft(draft);
        HWHistoryActivity list = openList();
        list.findViewById(R.id.btn_right).performClick();
        HWSendActivity send = AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
        android.widget.GridView media = (android.widget.GridView) send.findViewById(R.id.lv_media);
        media.getAdapter().getView(0, null, media).findViewById(R.id.ib_send_notice_audio).performClick();
        // mediaPlayer is a private field of the send screen, read by reflection; its creation
        // marks that the first clip was tried.
        AppTestSupport.await("the first clip tried", () -> ReflectionHelpers.getField(send, "mediaPlayer") != null);
        // A real player throws on stop() before it was prepared.
        shadowOf((MediaPlayer) ReflectionHelpers.getField(send, "mediaPlayer")).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // The second clip's button must stop the failed player and play the other one; with ASSERT
        // set, an invalid call on the first player fails the test.
        media.getAdapter().getView(1, null, media).findViewById(R.id.ib_send_notice_audio).performClick();
        AppTestSupport.await("the second clip playing", () -> {
            MediaPlayer p = ReflectionHelpers.getField(send, "mediaPlayer");
            return p != null && p.isPlaying();
        });
    }

    @Test
    public void parentNeedsTheTimeSpentThenSubmitsAndCorrectsTheSubmissionFromTheCircle() throws Exception {
        signIn("p_zhang", "654321");
        sendFromAnotherDevice("练习册第5页", "[]");
        AppTestSupport.await("the pushed homework", () -> !localHomework().isEmpty());
        HWHistoryActivity list = openList();
        row(list, 0).findViewById(R.id.btn_reply).performClick();
        HWSubmitActivity submit = AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
        ((EditText) submit.findViewById(R.id.et_edit_message)).setText("已完成");
        submit.findViewById(R.id.btn_send).performClick();
        // Sending without a time spent is refused with this toast and sends nothing.
        assertEquals("请填写作业用时后再提交", ShadowToast.getTextOfLatestToast());

        // Confirming the time popup unchanged sets 60 minutes, as shown in tv_costtime.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("作业用时：60分钟", text(submit, R.id.tv_costtime));
        submit.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the submit", submit::isFinishing);
        assertEquals(submit.getString(R.string.hw_submit_ok), ShadowToast.getTextOfLatestToast());
        // The local homework row is marked submitted once the send finishes.
        assertEquals(1, localHomework().get(0).is_submit);

        list = openList();
        // After the submit, the same reply button opens the submissions circle instead of the
        // submit screen.
        row(list, 0).findViewById(R.id.btn_reply).performClick();
        HWCircleActivity circle = AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
        AppTestSupport.await("the own submission", () -> adapter(circle).getGroupCount() == 1);
        // A like taken back is gone from the shown submission and from the stored likes.
        com.obteria.macyandlarry.entity.MessageTheme shown = (com.obteria.macyandlarry.entity.MessageTheme) adapter(circle).getGroup(0);
        com.obteria.macyandlarry.database.LikeDao likes = new com.obteria.macyandlarry.database.LikeDao();
        // On the parent side tv_recommend toggles a like: the first click adds one both in memory
        // and in LikeDao, and the second click removes it from both.
        adapter(circle).getGroupView(0, false, null, null).findViewById(R.id.tv_recommend).performClick();
        AppTestSupport.await("the like", () -> shown.likeList.size() == 1 && likes.listByThemeId(shown.id).size() == 1);
        adapter(circle).getGroupView(0, false, null, null).findViewById(R.id.tv_recommend).performClick();
        AppTestSupport.await("the like taken back", () -> shown.likeList.isEmpty() && likes.listByThemeId(shown.id).isEmpty());
        // A fresh group view is built before each click so it reflects the current state of the
        // submission.
        adapter(circle).getGroupView(0, false, null, null).findViewById(R.id.btn_modify).performClick();
        Intent modify = AppTestSupport.awaitNextStarted(circle);
        assertEquals(HWSubmitActivity.class.getName(), modify.getComponent().getClassName());
        // The modify Intent carries the submission as a serialized MessageTheme with the text that
        // was submitted.
        assertEquals("已完成", ((com.obteria.macyandlarry.entity.MessageTheme) modify.getSerializableExtra("modify_message")).text);
    }


    @Test
    public void teacherMarksASubmissionExcellentAndCommentsOnIt() throws Exception {
        HWCircleActivity circle = openSubmissions(teacherSendsHomeworkAndOneParentSubmits());
        // Only the teacher's circle is expected to show the correct-all button.
        assertEquals(View.VISIBLE, circle.findViewById(R.id.btn_correct_all).getVisibility());
        // the comment phrases offered are the homework ones (template type 100)
        AppTestSupport.await("the comment phrases", () -> circle.templateContents != null && !circle.templateContents.isEmpty());
        assertEquals("作业完成得很认真，继续保持！", circle.templateContents.get(0).content);
        // One group view serves both clicks below; each await reads the saved flags through
        // theme().
        View group = adapter(circle).getGroupView(0, false, null, null);
        group.findViewById(R.id.tv_like).performClick();
        // tv_like marks the submission as reviewed, and tv_better then marks it excellent.
        AppTestSupport.await("the review", () -> theme(circle).is_marking == 1);
        group.findViewById(R.id.tv_better).performClick();
        AppTestSupport.await("the excellent mark", () -> theme(circle).is_excellent == 1);

        adapter(circle).getGroupView(0, false, null, null).findViewById(R.id.tv_comment).performClick();
        ((EditText) circle.findViewById(R.id.et_msg)).setText("写得很好");
        circle.findViewById(R.id.btn_send).performClick();
        // The comment shows up as the first child of group 0.
        AppTestSupport.await("the comment", () -> adapter(circle).getChildrenCount(0) == 1);
        assertEquals("写得很好", ((com.obteria.macyandlarry.entity.ThemeComment) adapter(circle).getChild(0, 0)).content);
    }

    @Test
    public void teacherRecommendsASubmissionToTheClassCircle() throws Exception {
        HWCircleActivity circle = openSubmissions(teacherSendsHomeworkAndOneParentSubmits());
        // On the teacher side, tv_recommend opens the share screen instead of toggling a like.
        adapter(circle).getGroupView(0, false, null, null).findViewById(R.id.tv_recommend).performClick();
        Share2BjqActivity share = AppTestSupport.start(AppTestSupport.awaitNextStarted(circle));
        // Old toasts are cleared so that the await below only ends on a toast raised by the share.
        ShadowToast.reset();
        share.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the share", () -> ShadowToast.getLatestToast() != null);
        assertEquals(share.getString(R.string.toast_share_success), ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    @Test
    public void teacherRemindsTheParentWhoHasNotSubmitted() throws Exception {
        teacherSendsHomeworkAndOneParentSubmits();
        HWHistoryActivity list = openList();
        // Parent 20003 has submitted and 20001 has not, so the remind list should hold one parent.
        AppTestSupport.await("the submit status", () -> localHomework().get(0).submit_num == 1);
        // The remind button reads the status merged into the listed row, which a list reload may not have yet.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.msg_list)).getRefreshableView();
        AppTestSupport.await("the listed row's status", () -> rows.getAdapter().getCount() > rows.getHeaderViewsCount()
                && ((com.obteria.macyandlarry.entity.HWContent) rows.getAdapter().getItem(rows.getHeaderViewsCount())).contentStatus != null);
        // Started activities left over are cleared so that awaitNextStarted returns the remind
        // screen.
        shadowOf(list).clearNextStartedActivities();
        row(list, 0).findViewById(R.id.btn_accept).performClick();
        HWRemindActivity remind = AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
        ListView who = ((PullToRefreshListView) remind.findViewById(R.id.list_view)).getRefreshableView();
        // Header views are subtracted, so exactly one listed parent has not submitted: 20001.
        AppTestSupport.await("the list of who has not submitted", () -> who.getAdapter().getCount() - who.getHeaderViewsCount() == 1);
        int before = server.pendingPushes("20001").size();
        remind.findViewById(R.id.btn_accept).performClick();
        AppTestSupport.await("the reminder", remind::isFinishing);
        assertEquals(remind.getString(R.string.toast_urging_hw_success), ShadowToast.getTextOfLatestToast());
        // Reminding adds exactly one pending push for parent 20001.
        assertEquals(before + 1, server.pendingPushes("20001").size());
    }

    @Test
    public void parentOpensTheReminderFromItsNotificationReadsItAndConfirmsTheHomeworkDone() throws Exception {
        signIn("p_zhang", "654321");
        // A type 7 message from teacher 10001 to parent 20003 arrives by push and raises one
        // notification.
        post("/uxin/message/sendForUxin", "sender_id", "10001", "school_id", "s1", "receiver_user_ids", "20003",
                "receiver_group_ids", "", "receiver_type", "1", "message_type", "7", "subject", "",
                "text", "{\"content\":\"请检查孩子今天的作业\"}");
        NotificationManager nm = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        AppTestSupport.await("the reminder's notification", () -> shadowOf(nm).getAllNotifications().size() == 1);
        // The notification's content PendingIntent is unwrapped to its saved Intent and started,
        // as tapping it would do.
        HomeWorkActivity reminders = AppTestSupport.start(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        AppTestSupport.await("the reminder", () -> reminders.messages.size() == 1);
        // reloadTwice must still give one message, so reloading does not add the reminder again.
        assertEquals(1, AppTestSupport.reloadTwice(() -> reminders.messages.size()));
        assertEquals("请检查孩子今天的作业", ((TextView) reminders.adapter.getView(0, null, reminders.listView).findViewById(R.id.tv_text)).getText().toString());
        String id = reminders.messages.get(0).message_id;
        // Opening the reminder sends a read receipt, which the server's statistics report as
        // is_read, and the notification is cleared.
        AppTestSupport.await("the read receipt", () -> post("/uxin/message/statistics", "message_id", id).contains("\"is_read\":true"));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // Another teacher's reminder stays out of this teacher's list.
        post("/uxin/message/sendForUxin", "sender_id", "10002", "school_id", "s1", "receiver_user_ids", "20003",
                "receiver_group_ids", "", "receiver_type", "1", "message_type", "7", "subject", "",
                "text", "{\"content\":\"请督促孩子练习口算\"}");
        // The other teacher's reminder raises its own notification, yet the list opened for
        // teacher 10001 keeps one message.
        AppTestSupport.await("the other reminder", () -> shadowOf(nm).getAllNotifications().size() == 1);
        assertEquals(1, AppTestSupport.reloadTwice(() -> reminders.messages.size()));

        reminders.adapter.getView(0, null, reminders.listView).findViewById(R.id.tv_signed_action).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The sign is checked on both sides: the server statistics report is_sign, and the stored
        // notice from sender 10001 has is_sign 1.
        AppTestSupport.await("the sign", () -> post("/uxin/message/statistics", "message_id", id).contains("\"is_sign\":true")
                && new MessageDao().querySenderNotices(reminders, 7, "10001", 0, 10).get(0).is_sign == 1);
        TextView done = (TextView) reminders.adapter.getView(0, null, reminders.listView).findViewById(R.id.tv_signed_action);
        assertEquals(reminders.getString(R.string.action_signed), done.getText().toString());
        // A signed reminder shows the signed label and its button can no longer be pressed.
        assertFalse(done.isEnabled());
    }

    // ---- helpers ----

    /** t_wang sends homework to both parents from the app; p_zhang submits it from his phone. */
    private HWContent teacherSendsHomeworkAndOneParentSubmits() throws Exception {
        signIn("t_wang", "123456");
        HWHistoryActivity list = openList();
        list.findViewById(R.id.btn_right).performClick();
        HWSendActivity send = AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
        chooseReceivers(send, "20001", "20003");
        ((EditText) send.findViewById(R.id.et_edit_message)).setText("背诵古诗");
        send.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the send", send::isFinishing);
        HWContent hw = localHomework().get(0);
        // Even after two reloads the list holds exactly the one homework just sent.
        assertEquals(1, AppTestSupport.reloadTwice(() -> rows(list)));
        post("/homework/submitHomework", "message_id", hw.message_id, "parent_id", "20003", "cost_time", "30",
                "content", "{\"content\":\"背完了\",\"url\":[]}");
        AppTestSupport.await("the submission", () -> !new com.obteria.macyandlarry.database.MessageThemeDao()
                .loadThemesInMessage(hw.message_id, 0).isEmpty());
        return hw;
    }

    /** From the list, the teacher's "批改/查看" on the homework. */
    private HWCircleActivity openSubmissions(HWContent hw) throws Exception {
        HWHistoryActivity list = openList();
        AppTestSupport.await("the submit status", () -> localHomework().get(0).submit_num == 1);
        list = openList();
        row(list, 0).findViewById(R.id.btn_reply).performClick();
        HWCircleActivity circle = AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
        AppTestSupport.await("the submissions", () -> adapter(circle).getGroupCount() == 1);
        return circle;
    }

    /**
     * Groups of this adapter are submissions and children are their comments.
     */
    private static android.widget.ExpandableListAdapter adapter(HWCircleActivity circle) {
        return circle.listView.getRefreshableView().getExpandableListAdapter();
    }

    /**
     * Reads the stored theme with the id of the first shown group, so awaits check what was saved
     * and not only what is shown.
     */
    private static com.obteria.macyandlarry.entity.MessageTheme theme(HWCircleActivity circle) {
        return new com.obteria.macyandlarry.database.MessageThemeDao()
                .getThemeById(((com.obteria.macyandlarry.entity.MessageTheme) adapter(circle).getGroup(0)).id);
    }

    /** Signs in and lands on the main screen (which connects the push) and its chat list tab. */
    private void signIn(String account, String password) throws Exception {
        AppTestSupport.signIn(account, password);
        AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        chat = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), ChatListActivity.class));
    }

    /** Opens the homework list from the chat list's "作业" shortcut, as the app does. */
    private HWHistoryActivity openList() throws Exception {
        chat.findViewById(R.id.header_business_homework_sending).performClick();
        HWHistoryActivity list = AppTestSupport.start(AppTestSupport.awaitNextStarted(chat));
        PullToRefreshListView pull = (PullToRefreshListView) list.findViewById(R.id.msg_list);
        AppTestSupport.await("the homework list", () -> rows(list) == localHomework().size()
                && list.findViewById(rows(list) == 0 ? R.id.rl_content : R.id.msg_list).getVisibility() == View.VISIBLE);
        return list;
    }

    /**
     * Counts data rows only; for example an adapter count of 4 with one header and one footer
     * gives 2.
     */
    private static int rows(HWHistoryActivity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.msg_list)).getRefreshableView();
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /**
     * Offset by the header count, so i is 0 for the first data row.
     */
    private static View row(HWHistoryActivity list, int i) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.msg_list)).getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        return adapter.getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A null result becomes an empty list, so callers can use isEmpty() and get() without a null
     * check.
     */
    private static List<HWContent> localHomework() {
        List<HWContent> list = new HwContentDao().listByTypeWithOffset(0, 9);
        return list == null ? new java.util.ArrayList<>() : list;
    }

    /** What the contact tree leaves in the application cache, handed back as its result. */
    private static void chooseReceivers(Activity send, String... ids) {
        send.findViewById(R.id.btn_select_contacts).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        SelectInfo info = new SelectInfo();
        info.user_set = new LinkedHashSet<>(Arrays.asList(ids));
        info.all_receiver_set = new LinkedHashSet<>(Arrays.asList(ids));
        ((UxinApplication) send.getApplication()).getDataCache().put("select_info", info);
        shadowOf(send).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("ok", true));
    }

    /** t_wang sends homework to both parents from another device (a plain form post). */
    private static String sendFromAnotherDevice(String text, String attachments) throws Exception {
        return post("/uxin/message/sendForUxin", "sender_id", "10001", "school_id", "s1",
                "receiver_user_ids", "20001,20003", "receiver_group_ids", "", "receiver_type", "1",
                "message_type", "9", "subject", "1",
                "text", "{\"subject\":1,\"content\":\"" + text + "\",\"url\":" + attachments + "}");
    }

    /**
     * kv holds key and value pairs, so its length must be even; an odd length ends with an
     * ArrayIndexOutOfBoundsException. Values are URL-encoded as UTF-8 and keys are not; for
     * example ("a", "x y", "b", "1") gives "a=x+y&b=1". The request is posted as a form, and the
     * reply body is returned as a UTF-8 string.
     */
    static String post(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StandInServer.HOST + ":"
                + StandInServer.API_PORT + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
