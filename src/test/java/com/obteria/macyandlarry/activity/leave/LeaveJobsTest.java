/*
 * Drives the leave-request screens end to end under Robolectric, against the server that
 * AppTestSupport provides. A parent writes and sends a request in LeavePublishActivity, and a
 * teacher or parent works the request list in LeaveHistoryActivity. Each test signs in first, then
 * reaches the screens as a user would: through the list's right button, or through a
 * notification's saved intent. Sends, fetches and pushes finish asynchronously, so each result is
 * waited for with AppTestSupport.await before it is checked. Results are checked on both sides: in
 * toasts and freshly built adapter views in the app, and in the server's state, read back through
 * plain form POSTs made by post().
 */
package com.obteria.macyandlarry.activity.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.activity.MainActivity;
import com.obteria.macyandlarry.database.CommentDao;
import com.obteria.macyandlarry.database.MessageThemeDao;
import com.obteria.macyandlarry.entity.AttachDescription;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.ThemeComment;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import standin.StandInServer;

/** Leave requests: the parent's request screen and the leave list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobsTest {

    /**
     * Assigned before each test; the tests read from it the pushes still queued for a receiver id.
     */
    private StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before any sign-in, so the app's HTTP calls and pushes in every test go to this
        // server.
        server = AppTestSupport.server();
    }

    // ---- the jobs ----

    @Test
    public void parentSendsALeaveRequestToTheTeacherKeepingTheDraftOnLeaving() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        LeavePublishActivity publish = openPublish();
        // The publish screen opens with receiver 10001 already in its selection, and its contact
        // label shows that receiver's name, without the test picking anyone.
        assertTrue(publish.messageTheme.getSelect_info().all_receiver_set.contains("10001"));
        assertEquals("王芳", ((TextView) publish.findViewById(R.id.tv_select_contacts_name)).getText().toString());
        ((EditText) publish.findViewById(R.id.et_edit_message)).setText("明天发烧请假一天");
        // addPhoto waits until the adapter has grown by one, so the count checked next is settled.
        addPhoto(publish, 1000);
        assertEquals(1, publish.mediaAdapter.getCount());

        // Going back with text and a photo keeps a draft instead of discarding the request; the
        // toast confirms the save.
        publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请假草稿已保存", ShadowToast.getTextOfLatestToast());

        // A second publish screen must restore both the text and the attachment from that draft,
        // which proves the draft outlives the first activity.
        LeavePublishActivity again = openPublish();
        assertEquals("明天发烧请假一天", ((EditText) again.findViewById(R.id.et_edit_message)).getText().toString());
        assertEquals(1, again.mediaAdapter.getCount());
        again.findViewById(R.id.btn_send).performClick();
        // The photo upload and the message post run off the calling thread, so the test waits for
        // the activity to finish rather than checking at once.
        AppTestSupport.await("the send", () -> again.isFinishing());
        // The success toast is the leave_send_ok string with the receiver's display name appended.
        assertEquals(app.getString(R.string.leave_send_ok) + "王芳", ShadowToast.getTextOfLatestToast());
        // once the photo is up, the sending dialog turns from the upload count to the waiting text
        assertEquals(app.getString(R.string.waiting), shadowOf((android.app.ProgressDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog()).getMessage().toString());
        // pendingPushes lists what the server has queued for receiver 10001; the list is also
        // printed as the failure message.
        String push = server.pendingPushes("10001").toString();
        assertTrue(push, push.contains("\"108\""));
    }

    @Test
    public void teacherOpensTheListFromThePushAcceptsCommentsAndDeletesTheComment() throws Exception {
        // The request is created directly on the server, so the teacher's app can learn of it only
        // through the push.
        String leaveId = seedLeave("明天请假");
        LeaveHistoryActivity list = teacherOpensListFromNotification();
        // awaitLeave waits until exactly one group is listed and returns it, so leave is the same
        // object the adapter holds.
        MessageTheme leave = awaitLeave(list);
        assertEquals(leaveId, leave.id);

        // group() builds a new row view from the adapter on each call, so button states reflect
        // the model at that moment rather than an old view.
        Button accept = group(list, 0).findViewById(R.id.btn_accept);
        assertTrue(accept.isEnabled());
        accept.performClick();
        // Accepting sets leave_status to 1 on the shared MessageTheme, which is why the wait can
        // poll the local object.
        AppTestSupport.await("accepted", () -> leave.leave_status == 1);
        // queryReplyStatus shows the server recorded the status, not just the local model.
        assertTrue(post("/uxin/push/queryReplyStatus", "message_ids=" + leaveId).contains("\"status\":1"));
        // Once the request is answered, a freshly built row has its accept button disabled.
        assertFalse(group(list, 0).findViewById(R.id.btn_accept).isEnabled());

        // comment() opens the reply box from the row's reply button, types the text and presses
        // send.
        comment(list, group(list, 0).findViewById(R.id.btn_reply), "好的，注意休息");
        AppTestSupport.await("the comment", () -> leave.commentList.size() == 1);
        assertTrue(post("/uxin/push/queryReply", "message_id=" + leaveId).contains("注意休息"));
        // Comment rows render as the author's name, a colon, then the content.
        assertEquals("王芳:好的，注意休息", commentText(list, 0, 0));
        // A newly started list must show the comment as well, so it is kept beyond the activity
        // that posted it.
        LeaveHistoryActivity reopened = AppTestSupport.start(listIntent());
        awaitLeave(reopened);
        assertEquals("王芳:好的，注意休息", commentText(reopened, 0, 0));

        // Tapping one's own comment raises a delete confirmation, and confirmLatestDialog presses
        // its positive button.
        clickComment(list, 0, 0);
        confirmLatestDialog();
        AppTestSupport.await("the deletion", () -> leave.commentList.isEmpty());
        // After the deletion the server no longer returns the comment text for this message.
        assertFalse(post("/uxin/push/queryReply", "message_id=" + leaveId).contains("注意休息"));
    }

    // ---- the rules they rest on ----

    @Test
    public void atMostTwoImagesThreeAttachmentsAndTwentyMegabytesPerImage() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        LeavePublishActivity publish = openPublish();
        addPhoto(publish, 1000);
        addPhoto(publish, 1000);
        assertEquals(2, publish.mediaAdapter.getCount());
        // With two images already attached, one more capture is refused with a toast instead of
        // adding a third.
        publish.captureCameraImage();
        assertEquals("最多2个图片", ShadowToast.getTextOfLatestToast());

        // Dropping one image and adding two items of type 1002 leaves three attachments, one of
        // them an image, so the next capture hits the attachment limit and not the image limit.
        publish.mediaAdapter.remove(publish.mediaAdapter.getItem(1));
        for (int i = 0; i < 2; i++) {
            AttachDescription voice = new AttachDescription();
            voice.type = "1002";
            publish.mediaAdapter.addAttachment(voice);
        }
        publish.captureCameraImage();
        assertEquals("最多3个附件", ShadowToast.getTextOfLatestToast());

        // Removing one item leaves two. A photo of 20 MiB plus one byte (20,971,521 bytes) is then
        // rejected by size with toast_img_max.
        publish.mediaAdapter.remove(publish.mediaAdapter.getItem(2));
        addPhoto(publish, 20L * 1024 * 1024 + 1);
        assertEquals(app.getString(R.string.toast_img_max), ShadowToast.getTextOfLatestToast());
        // The oversized photo was not added, so the count stays at two.
        assertEquals(2, publish.mediaAdapter.getCount());
    }

    @Test
    public void emptyRequestIsNotSentAndLeavingWithoutContentKeepsNoDraft() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        LeavePublishActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_edit_message)).setText("   ");
        publish.findViewById(R.id.btn_send).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Going back with blank text shows the same empty-content toast rather than the
        // draft-saved one.
        publish.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        // Nothing reached the server for the teacher.
        assertTrue(server.pendingPushes("10001").toString(), server.pendingPushes("10001").isEmpty());
    }

    @Test
    public void parentSeesTheTeachersAnswerFromTheServerAndReportsBackOnce() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        LeavePublishActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_edit_message)).setText("请假半天");
        publish.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the send", () -> publish.isFinishing());

        // The parent's own list shows the sent request; its reply button stays disabled while the
        // request has no answer.
        LeaveHistoryActivity list = AppTestSupport.start(listIntent());
        MessageTheme leave = awaitLeave(list);
        assertFalse(group(list, 0).findViewById(R.id.btn_reply).isEnabled());
        // Sets the answer directly on the server with type=1; the reopened list is then expected
        // to show leave_status 1.
        post("/uxin/leave/postStatus", "message_id=" + leave.id + "&type=1");

        // A new list fetches the status from the server. The wait needs both a single group and
        // status 1, because the group can appear first with the old status.
        LeaveHistoryActivity reopened = AppTestSupport.start(listIntent());
        AppTestSupport.await("the fetched status", () -> reopened.adapter.getGroupCount() == 1
                && ((MessageTheme) reopened.adapter.getGroup(0)).leave_status == 1);
        MessageTheme fetched = (MessageTheme) reopened.adapter.getGroup(0);
        // For the parent, btn_reply is enabled once an answer exists; pressing it reports back,
        // which sets is_release to 1 and status 3 on the server.
        Button release = group(reopened, 0).findViewById(R.id.btn_reply);
        assertTrue(release.isEnabled());
        release.performClick();
        AppTestSupport.await("released", () -> fetched.is_release == 1);
        assertTrue(post("/uxin/push/queryReplyStatus", "message_ids=" + leave.id).contains("\"status\":3"));
        // After reporting back the button is disabled, so the report can be sent only once from
        // this row.
        assertFalse(group(reopened, 0).findViewById(R.id.btn_reply).isEnabled());
    }

    @Test
    public void theTeachersAnswerAndTheRepliesArePushedToTheParentWithTheirAuthors() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        // Starting MainActivity lets the app take the server's pushes, and the later waits depend
        // on those pushes arriving.
        AppTestSupport.start(new Intent(app, MainActivity.class));
        LeavePublishActivity publish = openPublish();
        ((EditText) publish.findViewById(R.id.et_edit_message)).setText("请假半天");
        publish.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the send", () -> publish.isFinishing());
        // The new request's id is read back from the local database, because the send flow does
        // not hand it to the test.
        String id = new MessageThemeDao().loadThemesByType(0, 8).get(0).id;
        // type=2 should arrive through a push and set leave_status to 2 in the local store, with
        // no list fetch.
        post("/uxin/leave/postStatus", "message_id=" + id + "&type=2");
        AppTestSupport.await("the pushed answer (506)", () -> new MessageThemeDao().getThemeById(id).leave_status == 2);

        // Two replies are posted directly to the server, one by user 20003 and one by 10001, each
        // carrying JSON content form-encoded by enc.
        post("/homework/reply", "message_id=" + id + "&user_id=20003&type=2&content=" + enc("{\"content\":\"孩子发烧了\",\"url\":[]}"));
        post("/homework/reply", "message_id=" + id + "&user_id=10001&type=1&content=" + enc("{\"content\":\"返校后请补交作业\",\"url\":[]}"));
        // Both replies are stored locally from the push before the list opens; they then appear in
        // posting order, each with its author's name.
        AppTestSupport.await("the pushed replies (507)", () -> new CommentDao().listByThemeId(id).size() == 2);
        LeaveHistoryActivity list = AppTestSupport.start(listIntent());
        awaitLeave(list);
        assertEquals("张华家长:孩子发烧了", commentText(list, 0, 0));
        assertEquals("王芳:返校后请补交作业", commentText(list, 0, 1));
    }

    @Test
    public void refusedLeaveLocksTheButtonsAndOnlyOnesOwnCommentOffersDeletion() throws Exception {
        String leaveId = seedLeave("请假一周");
        LeaveHistoryActivity list = teacherOpensListFromNotification();
        MessageTheme leave = awaitLeave(list);

        // Refusing sets status 2 and disables both answer buttons.
        group(list, 0).findViewById(R.id.btn_refuse).performClick();
        AppTestSupport.await("refused", () -> leave.leave_status == 2);
        assertTrue(post("/uxin/push/queryReplyStatus", "message_ids=" + leaveId).contains("\"status\":2"));
        assertFalse(group(list, 0).findViewById(R.id.btn_accept).isEnabled());
        assertFalse(group(list, 0).findViewById(R.id.btn_refuse).isEnabled());

        // A comment by another user, 20003, is added to the local model only, with comment id 1.
        ThemeComment parents = new ThemeComment();
        parents.comment_id = "1";
        parents.user_id = "20003";
        parents.true_name = "张华家长";
        parents.content = "孩子病了";
        leave.commentList.add(parents);
        // Resetting the shadow lets the null check below prove the tap opened no dialog.
        ShadowAlertDialog.reset();
        clickComment(list, 0, 0);
        // Tapping someone else's comment offers no deletion; it opens the comment box so the user
        // can reply instead.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.VISIBLE, list.commentBox.getVisibility());
        list.commentInput.setText("收到");
        list.commentBox.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the reply", () -> leave.commentList.size() == 2);
        assertTrue(post("/uxin/push/queryReply", "message_id=" + leaveId).contains("收到"));
        // The reply is appended as the second child and is authored by the signed-in teacher.
        assertTrue(commentText(list, 0, 1).startsWith("王芳"));
    }

    @Test
    public void serverRefusingTheDeletionKeepsTheComment() throws Exception {
        seedLeave("请假");
        LeaveHistoryActivity list = teacherOpensListFromNotification();
        MessageTheme leave = awaitLeave(list);
        // A comment owned by the signed-in teacher (user 10001), added only locally, with an id
        // the server does not have.
        ThemeComment stale = new ThemeComment();
        stale.comment_id = "999999";
        stale.user_id = "10001";
        stale.content = "旧评论";
        leave.commentList.add(stale);

        clickComment(list, 0, 0);
        confirmLatestDialog();
        // The server's error reply shows up as a toast, and the local comment is kept.
        AppTestSupport.await("the error toast", () -> "评论不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, leave.commentList.size());
    }

    // ---- helpers ----

    private LeavePublishActivity openPublish() throws Exception {
        // awaitNextStarted captures the intent the list starts from its right button, and
        // AppTestSupport.start builds the publish activity from it.
        LeaveHistoryActivity list = AppTestSupport.start(listIntent());
        list.findViewById(R.id.btn_right).performClick();
        return AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
    }

    private Intent listIntent() {
        // Both roles open the list with this intent and its title extra.
        return new Intent(app, LeaveHistoryActivity.class).putExtra("title", "请假");
    }

    /** Takes a photo of the given size with the camera. */
    private void addPhoto(LeavePublishActivity publish, long bytes) throws Exception {
        // before lets the wait below detect the one item this call adds.
        int before = publish.mediaAdapter.getCount();
        // captureCameraImage sets the private photoFile the camera would write to; the test reads
        // that field by reflection and fills the file itself.
        publish.captureCameraImage();
        Field f = LeavePublishActivity.class.getDeclaredField("photoFile");
        f.setAccessible(true);
        File photo = (File) f.get(publish);
        // A 64x48 RGB JPEG makes the file a decodable image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // setLength grows the file to the requested size; requests below the JPEG's own size leave
        // the file unchanged.
        if (bytes > photo.length()) {
            try (RandomAccessFile raf = new RandomAccessFile(photo, "rw")) {
                raf.setLength(bytes);
            }
        }
        // Delivers the result with request code 4 and no data intent, so the image has to come
        // from the file written above.
        publish.onActivityResult(4, android.app.Activity.RESULT_OK, null);
        // Above 20 MiB (20,971,520 bytes) the photo is rejected and the count never grows, so no
        // wait; a 1000-byte photo waits for the count to rise by one.
        if (bytes <= 20L * 1024 * 1024) {
            AppTestSupport.await("the image", () -> publish.mediaAdapter.getCount() == before + 1);
        }
    }

    /** The teacher signs in; the leave request arrives by push and its notification opens the list. */
    private LeaveHistoryActivity teacherOpensListFromNotification() throws Exception {
        // Signing in as the teacher and starting MainActivity lets the request's push arrive and
        // post a notification.
        AppTestSupport.signIn("t_wang", "123456");
        AppTestSupport.start(new Intent(app, MainActivity.class));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array, so the lambda can hand back the match it finds.
        final Notification[] n = new Notification[1];
        AppTestSupport.await("the leave notification", () -> {
            // Each poll scans every notification and keeps the last one whose saved intent targets
            // LeaveHistoryActivity; intents with no component are skipped.
            for (Notification each : shadowOf(nm).getAllNotifications()) {
                Intent saved = shadowOf(each.contentIntent).getSavedIntent();
                if (saved.getComponent() != null
                        && saved.getComponent().getClassName().equals(LeaveHistoryActivity.class.getName())) {
                    n[0] = each;
                }
            }
            return n[0] != null;
        });
        // Starts the list from the same intent the notification would fire.
        return AppTestSupport.start(shadowOf(n[0].contentIntent).getSavedIntent());
    }

    private MessageTheme awaitLeave(LeaveHistoryActivity list) throws Exception {
        // Each test seeds or sends a single request, so one group is the expected final count.
        AppTestSupport.await("the leave in the list", () -> list.adapter.getGroupCount() == 1);
        return (MessageTheme) list.adapter.getGroup(0);
    }

    private View group(LeaveHistoryActivity list, int position) {
        // A null convertView and a new FrameLayout parent force a fresh view, bound to the current
        // model.
        return list.adapter.getGroupView(position, true, null, new FrameLayout(list));
    }

    private void clickComment(LeaveHistoryActivity list, int position, int child) {
        // Child views are built the same way, so a click goes to a row bound to the current
        // comment list.
        list.adapter.getChildView(position, child, true, null, new FrameLayout(list)).findViewById(R.id.tv_comment).performClick();
    }

    private String commentText(LeaveHistoryActivity list, int position, int child) {
        return ((TextView) list.adapter.getChildView(position, child, true, null, new FrameLayout(list))
                .findViewById(R.id.tv_comment)).getText().toString();
    }

    private void comment(LeaveHistoryActivity list, View replyButton, String text) {
        replyButton.performClick();
        list.commentInput.setText(text);
        list.commentBox.findViewById(R.id.btn_send).performClick();
    }

    private void confirmLatestDialog() {
        // assertNotNull fails the test if the tap raised no dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The parent p_zhang sends a leave request to the teacher 10001 straight to the server. */
    private String seedLeave(String text) throws Exception {
        // The password is sent as its MD5 hash from Md5Util; the text is a JSON object with
        // subject, content and url, form-encoded by enc.
        String reply = post("/uxin/message/send", "user_name=p_zhang&user_password=" + com.obteria.macyandlarry.util.Md5Util.md5("654321") + "&receiver_id=10001"
                + "&receiver_type=1&message_type=8&text=" + enc("{\"subject\":\"请假\",\"content\":\"" + text + "\",\"url\":[]}"));
        // Returns the message_id field of the server's JSON reply.
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().get("message_id").getAsString();
    }

    private static String enc(String s) throws Exception {
        // Form values are URL-encoded as UTF-8 because they carry JSON quotes and non-ASCII text.
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String post(String path, String form) throws Exception {
        // Plain HTTP to StandInServer.HOST, outside the app, so the test can seed data and query
        // state directly.
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StandInServer.HOST + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // For status 400 and above the error stream is read, so callers get the server's error
        // body instead of an IOException.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
