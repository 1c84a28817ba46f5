/*
 * Exercises the class-circle feed in BJQActivity, topic posting in SendTopicActivity, sharing a
 * submission to the circle, the daily-recommendation screen and the favourites picture viewers,
 * under Robolectric against the server from AppTestSupport. Most tests enter through openCircle,
 * which signs in, launches the app through StartAppRun, switches to the class-circle tab, builds
 * BJQActivity and waits for the first page of topics. Helpers find visible text by walking a view
 * tree, click rows in the latest popup list and press the positive button of the latest dialog.
 * Each asynchronous result is awaited before it is checked. The expected feeds and comments come
 * from data the server holds for the signed-in accounts.
 */
package com.obteria.macyandlarry.activity.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.StartAppRun;
import com.obteria.macyandlarry.activity.FavoritesActivity;
import com.obteria.macyandlarry.activity.MainActivity;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.database.MessageSaveDao;
import com.obteria.macyandlarry.database.TopicDao;
import com.obteria.macyandlarry.entity.Categorys;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.entity.Topic;
import com.obteria.macyandlarry.entity.TopicComment;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.obteria.macyandlarry.util.NotificationHelper;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** The class circle, posting a topic, the daily recommendations and the picture pagers. */
@RunWith(RobolectricTestRunner.class)
public class TopicJobsTest {

    @Before
    public void setUp() throws Exception {
        // Makes sure the server is running; this class keeps no reference to it.
        AppTestSupport.server();
    }

    /** Signs in, starts the app again to land on the main screen and opens the class-circle tab. */
    private static BJQActivity openCircle(String account) throws Exception {
        AppTestSupport.signIn(account, "123456");
        // With both first-use preferences set to false, the launch is expected to land on
        // MainActivity, which the cast below relies on.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_teacher_use", false);
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_parent_use", false);
        MainActivity main = (MainActivity) StartAppRun.launch();
        ((android.widget.RadioButton) main.findViewById(R.id.main_tab_edu_app)).performClick();
        // the tab shows once the sign-on info is kept; its screen is built here as the tab host would
        AppTestSupport.await("the class-circle tab", () -> "edu_app".equals(main.getTabHost().getCurrentTabTag()));
        BJQActivity bjq = AppTestSupport.start(new Intent(main, BJQActivity.class));
        // The first page has loaded once topicInfo.items is non-null and non-empty.
        AppTestSupport.await("the first page", () -> bjq.topicInfo.items != null && !bjq.topicInfo.items.isEmpty());
        return bjq;
    }

    private static List<String> ids(BJQActivity bjq) {
        List<String> ids = new ArrayList<>();
        // A null items list gives an empty id list instead of an exception.
        for (int i = 0; bjq.topicInfo.items != null && i < bjq.topicInfo.items.size(); i++) {
            ids.add(bjq.topicInfo.items.get(i).id);
        }
        return ids;
    }

    private static boolean shows(View v, String text) {
        // Depth-first search for a visible TextView with exactly this text. Only the TextView's
        // own visibility is checked, so a visible one inside a hidden parent still counts.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickPopupRow(int listId, int row) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(listId);
        // Goes through the list's item-click listener, with a freshly built row view for that
        // position.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog's click posted before the test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void classCircleShowsTopicsPagesSwitchesClassAndShowsMyTopics() throws Exception {
        BJQActivity bjq = openCircle("t_zhao");
        // The first class's feed lists tp902 before tp901.
        assertEquals(Arrays.asList("tp902", "tp901"), ids(bjq));
        assertEquals("班级圈", ((TextView) bjq.findViewById(R.id.title)).getText().toString());

        // the older topic neither shown nor cached: load-more asks the server for those before the oldest shown
        new TopicDao().remove(bjq.topicInfo.items.remove(1));
        // The first load-more asks for topics older than tp902 and brings tp901 back from the
        // server.
        bjq.onLoadMore();
        AppTestSupport.await("the older topic", () -> ids(bjq).equals(Arrays.asList("tp902", "tp901")));
        // A second load-more finds nothing older, so the list is unchanged and its last row shows
        // foot_the_end.
        bjq.onLoadMore();
        // The adapter's last row is the footer; shows() searches it for the end text.
        AppTestSupport.await("the end of the list", () -> shows(bjq.listView.getAdapter().getView(
                bjq.listView.getAdapter().getCount() - 1, null, bjq.listView), bjq.getString(R.string.foot_the_end)));
        assertEquals(Arrays.asList("tp902", "tp901"), ids(bjq));
        // The local store for class c1 holds both topics again after the fetch.
        assertEquals(2, new TopicDao().loadTopicInfo(false, "c1", null).items.size());

        bjq.findViewById(R.id.tv_slect_class).performClick();
        // Row 1 of the class picker is the second class, which has no topics, so the empty view
        // shows.
        clickPopupRow(R.id.lv_area_picker, 1);
        AppTestSupport.await("the other class", () -> "c2".equals(bjq.currentClass.classId) && bjq.topicInfo.items != null
                && bjq.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
        assertTrue(bjq.topicInfo.items.isEmpty());

        bjq.findViewById(R.id.tv_slect_class).performClick();
        clickPopupRow(R.id.lv_area_picker, 0);
        AppTestSupport.await("back to the first class", () -> ids(bjq).equals(Arrays.asList("tp902", "tp901")));
        // Tapping the name in the loading header opens the user's own topics in a new BJQActivity
        // with the my-topics title.
        bjq.refreshView.getLoadingHeader().findViewById(R.id.tv_name).performClick();
        BJQActivity mine = AppTestSupport.start(AppTestSupport.awaitNextStarted(bjq));
        AppTestSupport.await("my topics", () -> mine.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
        assertEquals("我的话题", ((TextView) mine.findViewById(R.id.title)).getText().toString());
        assertTrue(mine.topicInfo.items.isEmpty());
    }

    @Test
    public void likeCommentReplyAndDeleteOwnCommentAndTopic() throws Exception {
        BJQActivity bjq = openCircle("t_wang");
        // Row 0 is another user's topic, and row 1 is the signed-in teacher's own topic, tp901.
        Topic other = bjq.topicInfo.items.get(0);
        Topic own = bjq.topicInfo.items.get(1);
        assertEquals("tp901", own.id);

        // The row is built once and reused. Its btn_float opens the popup that holds the like and
        // comment actions.
        View row = bjq.topicAdapter.getGroupView(0, true, null, bjq.listView);
        row.findViewById(R.id.btn_float).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_topic_like).performClick();
        // Liking raises likenum and adds the signed-in user to plList.
        AppTestSupport.await("the like", () -> other.likenum == 1);
        assertEquals("王芳", other.plList.get(0).truename);

        row.findViewById(R.id.btn_float).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_topic_comment).performClick();
        ((EditText) bjq.findViewById(R.id.et_msg)).setText("说得好");
        bjq.findViewById(R.id.btn_send).performClick();
        // The comment is typed into et_msg and sent with the activity's btn_send; replynum counts
        // it.
        AppTestSupport.await("the comment", () -> other.replynum == 1);
        assertEquals("说得好", other.getTotalComment().get(0).content);

        // tp901 comes with a comment by the parent account as its first comment.
        TopicComment fromParent = own.getTotalComment().get(0);
        assertEquals("p_zhang", fromParent.username);
        // onChildClick is called directly for group 1, child 0, which starts a reply to that
        // comment.
        bjq.onChildClick(bjq.listView, bjq.topicAdapter.getChildView(1, 0, false, null, bjq.listView), 1, 0, 0);
        ((EditText) bjq.findViewById(R.id.et_msg)).setText("谢谢");
        bjq.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the reply", () -> own.getTotalComment().size() == 3);
        TopicComment reply = own.getTotalComment().get(2);
        // A reply carries the replied-to comment's id as pid and that author's name in retruename.
        assertEquals(fromParent.id, reply.pid);
        assertEquals("张华家长", reply.retruename);

        int before = own.getTotalComment().size();
        // Child 2 is the reply just sent by the signed-in user, so clicking it offers deletion,
        // which confirm accepts.
        bjq.onChildClick(bjq.listView, bjq.topicAdapter.getChildView(1, 2, false, null, bjq.listView), 1, 2, 0);
        confirm();
        AppTestSupport.await("the comment removed", () -> own.getTotalComment().size() == before - 1);
        assertFalse(own.getTotalComment().contains(reply));

        // tv_del on the own topic's row removes the whole topic after confirmation, leaving only
        // tp902.
        bjq.topicAdapter.getGroupView(1, true, null, bjq.listView).findViewById(R.id.tv_del).performClick();
        confirm();
        AppTestSupport.await("the topic removed", () -> ids(bjq).equals(Arrays.asList("tp902")));
    }

    @Test
    public void aReplyToATeachersReplyNamesThatTeacher() throws Exception {
        BJQActivity bjq = openCircle("t_zhao");
        Topic own = bjq.topicInfo.items.get(1);
        TopicComment byWang = own.getTotalComment().get(1);
        assertEquals("t_wang", byWang.username);
        bjq.onChildClick(bjq.listView, bjq.topicAdapter.getChildView(1, 1, false, null, bjq.listView), 1, 1, 0);
        ((EditText) bjq.findViewById(R.id.et_msg)).setText("同意");
        bjq.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the reply", () -> own.getTotalComment().size() == 3);
        TopicComment reply = own.getTotalComment().get(2);
        // A reply to a reply takes that reply's pid rather than its id, so it stays under the same
        // top comment, while retruename names the teacher being answered.
        assertEquals(byWang.pid, reply.pid);
        assertEquals("王芳", reply.retruename);
    }

    @Test
    public void postTopicWithClassesAndPhotosFromCameraAndGallery() throws Exception {
        BJQActivity bjq = openCircle("t_zhao");
        bjq.findViewById(R.id.ib_add).performClick();
        SendTopicActivity send = AppTestSupport.start(AppTestSupport.awaitNextStarted(bjq));

        EditText content = (EditText) send.findViewById(R.id.et_content);
        // 210 characters are appended but the field keeps 200, which shows its input caps the
        // length.
        char[] longText = new char[210];
        Arrays.fill(longText, '好');
        content.append(new String(longText));
        assertEquals(200, content.getText().length());
        // setText replaces the capped text with the real content.
        content.setText("秋游照片");

        // the second class joins the first, which is checked already, after the range is closed and opened
        send.findViewById(R.id.tv_send_range).performClick();
        send.findViewById(R.id.tv_send_range).performClick();
        // Position 1 of the range grid is the second class; the first one starts checked.
        ClassRangeAdapter range = (ClassRangeAdapter) ((android.widget.GridView) send.findViewById(R.id.lv_range)).getAdapter();
        range.getView(1, null, null).findViewById(R.id.tv_class).performClick();

        // camera
        send.mediaAdapter.getView(0, null, null).findViewById(R.id.iv_hw_attach).performClick();
        // In the action-sheet popup, row 0 starts the camera and row 1 the gallery.
        clickPopupRow(R.id.lv_sheet_actions, 0);
        Intent camera = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file in EXTRA_OUTPUT. The test writes a JPEG there
        // before returning RESULT_OK, as a camera app would.
        writeJpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
        AppTestSupport.await("the camera photo", () -> send.attachList.size() == 2);

        // gallery: the media store gives the picked picture's file
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        // A provider registered for the media store authority answers any query with one row whose
        // DATA column is the picked file's path, so the app can turn the returned URI into a file.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
                c.addRow(new Object[] {picked.getAbsolutePath()});
                return c;
            }
            @Override public String getType(Uri u) { return null; }
            @Override public Uri insert(Uri u, ContentValues v) { return null; }
            @Override public int delete(Uri u, String s, String[] a) { return 0; }
            @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        send.mediaAdapter.getView(1, null, null).findViewById(R.id.iv_hw_attach).performClick();
        clickPopupRow(R.id.lv_sheet_actions, 1);
        Intent album = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The picked URI ends in id 7, which the provider above ignores.
        shadowOf(send).receiveResult(album, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        AppTestSupport.await("the gallery photo", () -> send.attachList.size() == 3);

        // view the camera photo and remove it
        send.mediaAdapter.getView(0, null, null).findViewById(R.id.iv_hw_attach).performClick();
        // Tapping an existing photo starts a viewer for a result. Its delete button, once
        // confirmed, sets the result fed back below.
        Intent big = shadowOf(send).getNextStartedActivityForResult().intent;
        Activity viewer = AppTestSupport.start(big);
        viewer.findViewById(R.id.btn_delete).performClick();
        confirm();
        // Passing the viewer's result code and intent back to the sender removes the photo from
        // attachList.
        shadowOf(send).receiveResult(big, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(2, send.attachList.size());

        // btn_right sends the topic, and the activity finishes with RESULT_OK.
        send.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the topic sent", send::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());

        // Delivers the result the circle would get from SendTopicActivity; the circle then
        // refreshes with the new topic first.
        shadowOf(bjq).receiveResult(new Intent(bjq, SendTopicActivity.class), Activity.RESULT_OK, null);
        AppTestSupport.await("the new topic on top", () -> ids(bjq).size() == 3);
        Topic posted = bjq.topicInfo.items.get(0);
        assertEquals("秋游照片", posted.content);
        assertEquals(1, posted.cattList.size());
        // Switching to the second class shows the topic there as well, since both classes were
        // checked when it was sent.
        bjq.findViewById(R.id.tv_slect_class).performClick();
        clickPopupRow(R.id.lv_area_picker, 1);
        AppTestSupport.await("the topic in the second class", () -> "c2".equals(bjq.currentClass.classId)
                && bjq.topicInfo.items != null && bjq.topicInfo.items.size() == 1 && "秋游照片".equals(bjq.topicInfo.items.get(0).content));
    }

    @Test
    public void aRecommendedSubmissionGoesOnlyToTheClassCheckedWhenItIsSent() throws Exception {
        BJQActivity bjq = openCircle("t_zhao");
        // A bare MessageTheme that has only text stands for the submission being shared.
        com.obteria.macyandlarry.entity.MessageTheme submission = new com.obteria.macyandlarry.entity.MessageTheme();
        submission.text = "背完了";
        // classInfo is a JSON array of class id and name pairs, which the share screen turns into
        // its range grid.
        com.obteria.macyandlarry.activity.homework.Share2BjqActivity share = AppTestSupport.start(new Intent(
                RuntimeEnvironment.getApplication(), com.obteria.macyandlarry.activity.homework.Share2BjqActivity.class)
                .putExtra("classInfo", "[{\"classId\":\"c1\",\"className\":\"三年级一班\"},{\"classId\":\"c2\",\"className\":\"五年级二班\"}]")
                .putExtra("share_message", submission));
        android.widget.GridView range = (android.widget.GridView) share.findViewById(R.id.lv_range);
        // This click checks the second class; with the content cleared, sending is refused with
        // the blank-text toast.
        range.getAdapter().getView(1, null, range).findViewById(R.id.tv_class).performClick();
        ((EditText) share.findViewById(R.id.et_content)).setText("");
        share.findViewById(R.id.btn_right).performClick();
        assertEquals("请勿发送空白文本", ShadowToast.getTextOfLatestToast());

        // the teacher moves the recommendation from the second class to the first
        range.getAdapter().getView(1, null, range).findViewById(R.id.tv_class).performClick();
        // Clicking position 1 again unchecks it, so only the first class is checked when the share
        // is sent.
        range.getAdapter().getView(0, null, range).findViewById(R.id.tv_class).performClick();
        ((EditText) share.findViewById(R.id.et_content)).setText("推荐");
        share.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the share", share::isFinishing);
        bjq.findViewById(R.id.tv_slect_class).performClick();
        clickPopupRow(R.id.lv_area_picker, 1);
        // The wait ends on either the empty view or some topics, so the next assertion can tell
        // the two cases apart.
        AppTestSupport.await("the second class", () -> "c2".equals(bjq.currentClass.classId)
                && (bjq.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE || !ids(bjq).isEmpty()));
        assertTrue(ids(bjq).isEmpty());
    }

    private static void writeJpeg(File file) throws Exception {
        // Creates any missing directories, then writes a 40x30 bitmap as a JPEG at quality 90.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void dailyRecommendationsOpenFromTheirNotificationWithTabsFromTheLocalStoreMarkedRead() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        // A received, unread message of type 5 goes to MessageDao; a second type-5 message with
        // item type 1 goes to MessageSaveDao.
        Message newest = new Message();
        newest.message_id = "r1";
        newest.message_type = 5;
        newest.is_come = 1;
        newest.is_read = 0;
        newest.content = "今日推荐";
        newest.created_at = "2024-09-03 08:00:00";
        new MessageDao().saveMessage(RuntimeEnvironment.getApplication(), newest);
        Message saved = new Message();
        saved.message_id = "r2";
        saved.message_type = 5;
        saved.detail = new Message.Detail();
        saved.detail.setItem_type("1");
        new MessageSaveDao().saveMessage(RuntimeEnvironment.getApplication(), saved);

        // the notification the push posts for the newest opens the screen, which clears it
        new NotificationHelper().showNotification(RuntimeEnvironment.getApplication(), newest);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent of the first posted notification starts ExpertRecommend.
        ExpertRecommend screen = AppTestSupport.start(shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        // The tabs are built from the two local stores, so the wait is for the pager to reach its
        // full page count.
        AppTestSupport.await("the tabs", () -> screen.pagerAdapter.getCount() == 7);
        // Opening the screen clears its notification and marks the newest message read, with
        // is_read 1.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("最新", screen.pagerAdapter.getPageTitle(0));
        assertEquals(1, screen.categoryMessages.get(Categorys.NEWEST).size());
        assertEquals(1, screen.categoryMessages.get(Categorys.LEARNING_METHOD).size());
        assertEquals(Integer.valueOf(1), new MessageDao().queryIncomingByType(5, 0, 6).get(0).is_read);

        // Fragment 0 is the newest tab. Its rows start after the list's header views, so
        // getHeaderViewsCount() is the position of the first message.
        ListView newestList = ((PullToRefreshListView) screen.getSupportFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.lv_ptr)).getRefreshableView();
        newestList.getAdapter().getView(newestList.getHeaderViewsCount(), null, newestList).performClick();
        assertEquals("com.obteria.macyandlarry.activity.RecommendDetail",
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // a tapped row of a category's tab opens that row's message
        ListView methodList = ((PullToRefreshListView) screen.getSupportFragmentManager().getFragments().get(1)
                .getView().findViewById(R.id.lv_ptr)).getRefreshableView();
        // Fragment 1 shows the saved item-type-1 message; tapping its first row starts an activity
        // with that message in the msg extra.
        methodList.performItemClick(null, methodList.getHeaderViewsCount(), 0);
        assertEquals("r2", ((Message) shadowOf(screen).getNextStartedActivity().getSerializableExtra("msg")).message_id);
    }

    @Test
    public void aDailyRecommendationPushFetchesAndStoresTheDaysRecommendations() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_parent_use", false);
        StartAppRun.launch();
        // The push travels over the app's socket, so the wait needs a client that exists and is
        // open.
        AppTestSupport.await("the push connection", () -> SocketManager.getInstance().getClient() != null
                && SocketManager.getInstance().getClient().isOpen());
        // StandInServer.start() returns the running server; pushing a type-5 value to user 20003
        // makes the app fetch that day's recommendations.
        StandInServer.start().push("20003", "{\"type\":\"5\",\"value\":[{\"id\":\"1\"}]}");
        // An empty queue for 20003 shows the app acknowledged the push.
        AppTestSupport.await("the ack", () -> StandInServer.start().pendingPushes("20003").isEmpty());
        // the seeded day's message is kept whole for the newest tab and once per detail for its category
        assertEquals(1, new MessageDao().queryIncomingByType(5, 0, 6).size());
        assertEquals("如何培养孩子的阅读习惯", new MessageSaveDao().queryByType(RuntimeEnvironment.getApplication(), "1", 0)
                .get(0).parseDetailList().get(0).getTitle());
        // The same fetch also filed one entry under item type 6.
        assertEquals(1, new MessageSaveDao().queryByType(RuntimeEnvironment.getApplication(), "6", 0).size());
    }

    @Test
    public void onlineFavouritesOpenPicturesAndGifsInTheirPagers() throws Exception {
        AppTestSupport.signIn("t_zhao", "123456");
        FavoritesActivity favorites = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), FavoritesActivity.class));
        // tv_online_fav switches the list to the server's favourites, expected to hold two items.
        favorites.findViewById(R.id.tv_online_fav).performClick();
        ListView list = (ListView) favorites.findViewById(R.id.list_view);
        AppTestSupport.await("the online favourites", () -> list.getAdapter().getCount() == 2);

        // Item 0 opens GalleryActivity, whose pager holds two pictures.
        list.performItemClick(null, 0, 0);
        GalleryActivity gallery = AppTestSupport.start(AppTestSupport.awaitNextStarted(favorites));
        assertEquals(2, ((android.support.v4.view.ViewPager) gallery.findViewById(R.id.pic_pager)).getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        // Item 1 opens GifActivity. It is built through a controller with setup(), so recreate()
        // can run a full save-and-restore cycle on it.
        org.robolectric.android.controller.ActivityController<GifActivity> gif =
                Robolectric.buildActivity(GifActivity.class, AppTestSupport.awaitNextStarted(favorites)).setup();
        assertEquals(1, ((android.support.v4.view.ViewPager) gif.get().findViewById(R.id.view_pager)).getAdapter().getCount());
        // turning the screen builds the page again from what it saved
        assertEquals(View.VISIBLE, gif.recreate().get().findViewById(R.id.gif_view).getVisibility());
    }
}
