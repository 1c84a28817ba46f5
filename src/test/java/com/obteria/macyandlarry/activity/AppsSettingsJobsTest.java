/*
 * Robolectric tests that sign in through the app's own start screen, open one feature screen at a
 * time and drive it by tapping tiles, list rows and dialog buttons. They then assert on the
 * intents the screen starts, the toasts it shows and what it stores. Each test begins with setUp,
 * which resets the test server and the app's static state, and then signs in, because the screens
 * read the signed-in user. Asynchronous results are polled with AppTestSupport.await, which idles
 * the main looper until a condition holds or fifteen seconds pass. Server state changed during a
 * test, such as a new app grant or a pushed message, goes through the server handle kept in a
 * field.
 */
package com.obteria.macyandlarry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.StartAppRun;
import com.obteria.macyandlarry.activity.messages.ExpertRecommend;
import com.obteria.macyandlarry.database.AppStateManager;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.entity.AppItem;
import com.obteria.macyandlarry.entity.AppItemState;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.lbs.db.UserInfoDao;
import com.valrivel.lbs.ui.activity.LbsActivity;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.StandInServer;

/** Teaching apps, web pages, favourites, settings, about, profile, cache manager, forced logout, recommendations. */
@RunWith(RobolectricTestRunner.class)
public class AppsSettingsJobsTest {

    /**
     * Handle from setUp, used by the tests that change the server's answers mid-test (grant) or
     * push a message to the app (push).
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so databases, captured contexts and the push socket left by an
        // earlier test do not leak into this one.
        server = AppTestSupport.server();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // Builds and fully sets up a screen with an explicit intent that has no extras, so only
        // screens that need none are opened this way; screens that read extras are built from
        // their own intent instead.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Taps the grid tile with the title; the grid's own listener runs. */
    private static void tap(AdapterView<?> grid, String title) {
        int i = tile(grid, title);
        // performItemClick with a null view still reaches the grid's OnItemClickListener; the
        // index is passed as both position and id.
        grid.performItemClick(null, i, i);
    }

    private static int tile(AdapterView<?> grid, String title) {
        Adapter a = grid.getAdapter();
        // Linear search over the adapter by trimmed title, so a title with padding still matches;
        // a missing title fails the test at once instead of tapping a wrong index.
        for (int i = 0; i < a.getCount(); i++) {
            // The cast assumes every grid here holds AppItem entries; any other item type throws
            // ClassCastException.
            if (title.equals(((AppItem) a.getItem(i)).getTitle().trim())) {
                return i;
            }
        }
        throw new AssertionError("no tile " + title);
    }

    private static boolean isNew(AdapterView<?> grid, String title) {
        // Reads the new-mark flag from the adapter item rather than from a drawn view, so it
        // reflects whatever the last refreshApps loaded.
        return ((AppItem) grid.getAdapter().getItem(tile(grid, title))).isNew();
    }

    private static void clickDialogButton(int which) {
        // Acts on whichever AlertDialog was shown last, so it must be called right after the
        // action that opens the confirmation; which is a DialogInterface button constant such as
        // BUTTON_POSITIVE.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
    }

    // 1. teaching apps grid
    @Test
    public void teachingAppsOpenByTypeAndTheGrantTipGatesParentApps() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        TeachingApplistActivity t = open(TeachingApplistActivity.class);
        AdapterView<?> grid = (AdapterView<?>) t.findViewById(R.id.applist_layout);
        AdapterView<?> second = (AdapterView<?>) t.findViewById(R.id.applist_layout2);
        // The ads arrive from a server request; until then advertisingInfo has no content, and the
        // get(0) used further down would fail.
        AppTestSupport.await("the ads", () -> t.advertisingInfo.getMessageContent() != null);

        tap(second, "网上作业");
        // A tile for a feature that is not yet online only shows a toast, whose exact text is
        // compared.
        assertEquals("该功能暂未上线，敬请期待", ShadowToast.getTextOfLatestToast());
        tap(grid, "每日推荐");
        // This tile starts its screen synchronously, so the intent is read at once;
        // shadowOf(...).getNextStartedActivity also removes it from the queue, so later reads see
        // only newer intents.
        assertEquals(ExpertRecommend.class.getName(), shadowOf(t).getNextStartedActivity().getComponent().getClassName());
        tap(second, "课外阅读");
        // This tile's web intent is read with awaitNextStarted, which keeps polling until an
        // intent appears.
        Intent web = AppTestSupport.awaitNextStarted(t);
        assertEquals(ZiYuanWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBooleanExtra("userJs", false));
        assertNotNull(web.getStringExtra("url"));

        // the ad's page
        View page = new View(t);
        // The ad listener is called directly with a view tagged with the first ad, since the
        // listener takes its ad from the view's tag rather than from the banner.
        page.setTag(t.advertisingInfo.getMessageContent().get(0));
        new AdvertisingClickListener(t).onAdClick(page);
        Intent ad = shadowOf(t).getNextStartedActivity();
        assertEquals("春季开学安全提示", ad.getStringExtra("title"));
        assertEquals("http://127.0.0.1/uxin/app/release", ad.getStringExtra("url"));
    }

    @Test
    public void parentAppIsBlockedUntilTheServerGrantsIt() throws Exception {
        AppTestSupport.signIn("p_li_1", "123456");
        TeachingApplistActivity t = open(TeachingApplistActivity.class);
        AdapterView<?> grid = (AdapterView<?>) t.findViewById(R.id.applist_layout);
        // A non-empty stored tip for the tile means the app is still blocked; the test waits for
        // that before the first tap.
        AppTestSupport.await("the grant list", () -> grantCached(t));

        tap(grid, "同步辅学");
        assertEquals("您尚未开通该应用，请联系学校开通", ShadowToast.getTextOfLatestToast());
        // Blocked means a toast and no started screen at all.
        assertNull(shadowOf(t).getNextStartedActivity());

        // After the server grants the app to the account, a fresh load task replaces the stored
        // grant data; the tip turning empty is the sign that the grant has arrived.
        server.grant("20001", "tbfx");
        new TeachingAppListLoadTask(t).execute();
        AppTestSupport.await("the new grant list", () -> !grantCached(t));
        tap(grid, "同步辅学");
        Intent web = AppTestSupport.awaitNextStarted(t);
        assertEquals(ZiYuanWebViewActivity.class.getName(), web.getComponent().getClassName());
        // mType 4096 is the same type the next test reads the tile's state by.
        assertEquals(4096, web.getIntExtra("mType", 0));
    }

    private static boolean grantCached(Activity a) {
        // Reads the stored tip for the tile title; a length above zero means the app is still not
        // granted.
        return new com.obteria.macyandlarry.database.AppStateManager().getTipForApp(a, "同步辅学").length() > 0;
    }

    // the "new" mark: code 1 is "no update" (the server's answer while no homework waits), another code marks the tile, a tap clears it
    @Test
    public void appTileIsNewOnlyForAStateOtherThanNoUpdateAndATapClearsIt() throws Exception {
        AppTestSupport.signIn("p_li_1", "123456");
        TeachingApplistActivity t = open(TeachingApplistActivity.class);
        AdapterView<?> grid = (AdapterView<?>) t.findViewById(R.id.applist_layout);
        AppStateManager states = new AppStateManager();
        new TeachingAppListSyncTask(t).execute();
        // The wait is on the stored state for type 4096, not on the view, because the grid changes
        // only when it is refreshed.
        AppTestSupport.await("the red dots", () -> states.findStateByType(4096) != null);
        assertFalse(isNew(grid, "同步辅学"));

        // A state with code 0 is written straight into storage, bypassing the server; refreshApps
        // rebuilds the tiles from the stored states, which turns the mark on.
        states.saveStates(GsonUtil.fromJson("[{\"type\":4096,\"code\":0}]", new TypeToken<List<AppItemState>>() { }));
        t.refreshApps();
        assertTrue(isNew(grid, "同步辅学"));
        tap(grid, "同步辅学");
        // refreshApps is needed again because the grid shows only what it loaded at the last
        // refresh; after the tap the mark is gone.
        t.refreshApps();
        assertFalse(isNew(grid, "同步辅学"));
    }

    // 2. teaching guidance grid
    /** Opens the guidance grid, whose homework and notice tiles open their history screens; returns the grid. */
    private static AdapterView<?> guidanceOpeningHomeworkAndNotices(TeachingGuidanceListActivity g) {
        AdapterView<?> grid = (AdapterView<?>) g.findViewById(R.id.applist_layout);
        tap(grid, "学生作业");
        // Both tiles start their history screens synchronously, and each assert consumes its
        // intent, so the caller's next read sees only the intent of its own tap.
        assertEquals(com.obteria.macyandlarry.activity.homework.HWHistoryActivity.class.getName(),
                shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        tap(grid, "通知活动");
        assertEquals(com.obteria.macyandlarry.activity.notice.NoticeHistoryActivity.class.getName(),
                shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        return grid;
    }

    @Test
    public void guidanceGridOpensHomeworkNoticesWebPagesAndTheSsoService() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        TeachingGuidanceListActivity g = open(TeachingGuidanceListActivity.class);
        AdapterView<?> grid = guidanceOpeningHomeworkAndNotices(g);
        tap(grid, "成绩管理");
        // Only the isOtherApp flag on the started intent is checked, not the target screen.
        assertTrue(shadowOf(g).getNextStartedActivity().getBooleanExtra("isOtherApp", false));
        tap(grid, "班级考勤");
        // For this account the attendance tile leads to a web page, while the next test shows it
        // opening LbsActivity for the other account.
        Intent web = AppTestSupport.awaitNextStarted(g);
        assertEquals(ZiYuanWebViewActivity.class.getName(), web.getComponent().getClassName());
    }

    @Test
    public void parentsGuidanceGridOpensHomeworkNoticesAndTheLocationService() throws Exception {
        AppTestSupport.signIn("p_li_1", "123456");
        ChatListActivity chats = open(ChatListActivity.class);
        // The attendance header fills the user_info table with the account's cards; the wait ends
        // once the table is not empty, before the guidance grid is opened.
        chats.findViewById(R.id.header_business_attendance).performClick();
        AppTestSupport.await("the cards", () -> !UserInfoDao.getInstance().isTableEmpty(chats, "user_info"));
        TeachingGuidanceListActivity g = open(TeachingGuidanceListActivity.class);
        AdapterView<?> grid = guidanceOpeningHomeworkAndNotices(g);
        tap(grid, "班级考勤");
        assertEquals(LbsActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    // 3. recommended resources, 11. message lists by category
    private static Message recommendation(String id, int type, String content) {
        // Builds an incoming message from sender 10001; created_at takes the id's last character
        // as the day, so rm3 gets day 3 and the largest suffix sorts newest. Suffixes stay single
        // digits, at most 8 here.
        Message m = new Message();
        m.message_id = id;
        m.message_type = type;
        m.is_come = 1;
        m.sender_id = "10001";
        m.content = content;
        m.created_at = "2024-09-0" + id.charAt(id.length() - 1) + " 08:00:00";
        return m;
    }

    @Test
    public void teacherRecommendationsListTheirTypeOpenByFormatAndDeleteOnLongPress() throws Exception {
        AppTestSupport.signIn("p_li_1", "123456");
        MessageDao dao = new MessageDao();
        // Two plain-text tasks and one JSON resource; rm3, the JSON one, carries the newest time.
        for (int i = 1; i <= 3; i++) {
            dao.saveMessage(RuntimeEnvironment.getApplication(), recommendation("rm" + i, 11, i < 3 ? "学习任务" + i
                    : "{\"title\":\"两位数乘法微课\",\"format\":\"html\",\"rcode\":\"r2\",\"studentId\":\"t_wang\"}"));
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TeacherRecommand.class).putExtra("message_type", 11);
        TeacherRecommand r = Robolectric.buildActivity(TeacherRecommand.class, i).setup().get();
        AppTestSupport.await("the list", () -> r.messages.size() == 3);
        assertEquals("学习任务", ((TextView) r.findViewById(R.id.title)).getText().toString());
        // Two broadcasts arrive together, and the list must still hold three rows afterwards, not
        // six, so a double reload does not duplicate rows.
        assertEquals(3, AppTestSupport.reloadTwice(() -> r.messages.size()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // a plain task (row 2) has no resource to open, so nothing is left waiting
        r.listView.getChildAt(2).performClick();
        android.app.Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown or the last one is already closed.
        assertTrue(waiting == null || !waiting.isShowing());
        // the newest (row 1, under the list's header) is a resource in a link format: its file's address opens
        r.listView.getChildAt(1).performClick();
        Intent view = AppTestSupport.awaitNextStarted(r);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Only the end of the address is compared: the rcode r2 appears as a path segment before
        // the file name.
        assertTrue(view.getDataString().endsWith("/pls/res/r2/chengfa.mp4"));
        r.listView.getChildAt(1).performLongClick();
        // The list's long-click listener is also called directly with position 1, which counts the
        // header row, so the confirmation dialog is open before the button below is clicked.
        r.listView.getOnItemLongClickListener().onItemLongClick(r.listView, null, 1, 1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.await("the deletion", () -> r.messages.size() == 2);
        // The in-memory list and the database both drop to two rows, so the deletion is not only
        // on screen.
        assertEquals(2, new MessageDao().queryIncomingByType(11, 0, 10).size());
    }

    private static ListView newestList(ExpertRecommend e) {
        // Idles the looper first so pending adapter updates land, then unwraps the pull-to-refresh
        // view to its inner ListView, whose adapter count includes the header row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((com.handmark.pulltorefresh.library.PullToRefreshListView) e.findViewById(R.id.lv_ptr)).getRefreshableView();
    }

    @Test
    public void expertRecommendListsLoadMoreAndDeleteOnLongPress() throws Exception {
        AppTestSupport.signIn("p_li_1", "123456");
        MessageDao dao = new MessageDao();
        for (int i = 1; i <= 8; i++) {
            dao.saveMessage(RuntimeEnvironment.getApplication(), recommendation("ex" + i, 5, "每日推荐" + i));
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExpertRecommend.class).putExtra("message_type", 5);
        ActivityController<ExpertRecommend> c = Robolectric.buildActivity(ExpertRecommend.class, i).setup();
        ExpertRecommend e = c.get();
        AppTestSupport.await("the pages", () -> ((android.support.v4.view.ViewPager) e.findViewById(R.id.view_pager)).getAdapter().getCount() == 7);
        ListView list = newestList(e);
        // The first page shows six of the eight messages; header rows are subtracted from the
        // adapter count.
        assertEquals(6, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // long press, confirm: the row goes and the host reloads its lists
        Message first = (Message) list.getAdapter().getItem(1);
        list.getChildAt(1).performLongClick();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        Intent reload = AppTestSupport.awaitNextStarted(e);
        assertEquals(ExpertRecommend.class.getName(), reload.getComponent().getClassName());
        // The deletion makes the screen start itself again; c.newIntent delivers that intent to
        // the same controller, so the same activity object reloads its lists.
        c.newIntent(reload);
        // An adapter count of 7 here is six rows plus the header: after one deletion seven
        // messages remain and the first page again holds six.
        AppTestSupport.await("the reloaded list", () -> newestList(e).getAdapter().getCount() == 7
                && newestList(e).getAdapter().getItem(1) != first);
        // The database keeps seven of the eight messages.
        assertTrue(dao.queryIncomingByType(5, 0, 10).size() == 7);

        // pull up: the next page
        PullToRefreshListView more = (PullToRefreshListView) e.findViewById(R.id.lv_ptr);
        more.setRefreshing();
        // setRefreshing loads the next page; the adapter then grows to eight, that is all seven
        // remaining messages plus the header.
        AppTestSupport.await("the next page", () -> more.getRefreshableView().getAdapter().getCount() == 8);
    }

    // 5. favourites
    @Test
    public void teacherOpensASavedFavouriteSeesOnlineOnesAndDeletesOne() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        Message saved = recommendation("fv1", 5, "{\"title\":\"春季安全提示\",\"format\":\"message\"}");
        RecommendDetail d = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), RecommendDetail.class).putExtra("msg", saved));
        // The favourite is added through the detail screen's own method with the message it shows,
        // so the local favourites list holds exactly one row.
        d.addToFavorites(d.messageDetail);
        FavoritesActivity f = open(FavoritesActivity.class);
        ListView list = (ListView) f.findViewById(R.id.list_view);
        AppTestSupport.await("the local list", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent opened = shadowOf(f).getNextStartedActivity();
        assertEquals(RecommendDetail.class.getName(), opened.getComponent().getClassName());
        // Tapping the local row reopens the detail screen with the same message as a serializable
        // extra, matched by message_id.
        assertEquals("fv1", ((Message) opened.getSerializableExtra("msg")).message_id);

        f.findViewById(R.id.tv_online_fav).performClick();
        // Switching to the online tab loads favourites from the server, and its two rows replace
        // the local one in the same list view.
        AppTestSupport.await("the online list", () -> f.onlineFavorites != null && f.onlineFavorites.size() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // The long-click listener is called directly at position 0 and then confirmed; the list
        // drops to one row once the server call returns.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.await("the online deletion", () -> list.getAdapter().getCount() == 1);
    }

    // 6. settings and logout
    @Test
    public void meTabOpensItsScreensAndLogoutEndsTheSession() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        SettingActivity s = open(SettingActivity.class);
        assertEquals("王芳", ((TextView) s.findViewById(R.id.setting_name)).getText().toString());
        // Each entry starts its screen synchronously, and each assert consumes one intent, so the
        // checks must follow the order of the clicks.
        s.findViewById(R.id.setting_favorites).performClick();
        assertEquals(FavoritesActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.setting_cache_manager).performClick();
        assertEquals(CacheManagerActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.setting_user_info).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.setting_more).performClick();
        assertEquals(SettingMoreActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        s.findViewById(R.id.setting_help).performClick();
        assertEquals(ZiYuanWebViewActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        s.findViewById(R.id.setting_logout).performClick();
        // A confirmed logout finishes the screen, clears the stored user and leaves no open push
        // socket; a new launch then lands on the sign-in screen.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.await("the logout", () -> s.isFinishing());
        assertNull(UserSession.getUser(RuntimeEnvironment.getApplication()));
        assertTrue(SocketManager.getInstance().getClient() == null || !SocketManager.getInstance().getClient().isOpen());
        assertEquals(SignInActivity.class, StartAppRun.launch().getClass());
    }

    @Test
    public void settingMoreListsRolesAndLogsOut() throws Exception {
        AppTestSupport.signIn("p_li_1", "123456");
        SettingMoreActivity m = open(SettingMoreActivity.class);
        assertEquals(View.VISIBLE, m.findViewById(R.id.setting_switch_role).getVisibility());
        // This account shows the role switch, and friendList holds two entries.
        assertEquals(2, m.friendList.size());
        m.findViewById(R.id.setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        m.findViewById(R.id.setting_logout).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.await("the logout", () -> m.isFinishing());
        assertNull(UserSession.getUser(RuntimeEnvironment.getApplication()));
    }

    // 7. about
    @Test
    public void aboutShowsTheNewerVersionItsDetailAndTheGuide() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        AboutActivity a = open(AboutActivity.class);
        // latestVersion is set when the version check returns; the newer-version tip is expected
        // to be visible by then.
        AppTestSupport.await("the version", () -> a.latestVersion != null);
        assertEquals(View.VISIBLE, a.newVersionTip.getVisibility());
        a.findViewById(R.id.about_check_version).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(VersionUpdateDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the intent to check that it starts with those extras.
        AppTestSupport.start(detail);
        a.findViewById(R.id.about_guide).performClick();
        Intent guide = shadowOf(a).getNextStartedActivity();
        assertEquals(NavigateActivity.class.getName(), guide.getComponent().getClassName());
        // The guide intent is expected to carry isSetting as true.
        assertTrue(guide.getBooleanExtra("isSetting", false));
    }

    // 8. profile
    @Test
    public void profileShowsTheUserEditsGenderAndTakesTheCroppedAvatar() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        UserInfoActivity u = open(UserInfoActivity.class);
        assertEquals("王老师", ((TextView) u.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("女", ((TextView) u.findViewById(R.id.gender)).getText().toString());

        u.findViewById(R.id.gender_layout).performClick();
        Intent edit = shadowOf(u).getNextStartedActivity();
        UserProEditActivity e = AppTestSupport.start(edit);
        ((EditText) e.findViewById(R.id.edit_text)).setText("1");
        e.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the saved profile", () -> e.isFinishing());
        assertEquals("1", UserSession.getUser(RuntimeEnvironment.getApplication()).getGender());

        u.findViewById(R.id.header_layout).performClick();
        Intent pick = shadowOf(u).getNextStartedActivity();
        // Tapping the header opens the picker screen, whose result is then faked with
        // receiveResult carrying a file path under filename.
        assertEquals(ExitFromSettings.class.getName(), pick.getComponent().getClassName());
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // A few bytes are enough for a file to exist at the path the result names.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(u).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("filename", avatar.getPath()));
        // The avatar URL becomes non-empty once the upload's answer updates the stored user.
        AppTestSupport.await("the new avatar", () -> !UserSession.getUser(u).getHeader_image_url().isEmpty());
    }

    // 9. cache manager
    @Test
    public void cacheManagerDeletesTheCheckedFilesAfterTheWarning() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // Two empty files in the images cache directory on external storage, which the manager
        // lists as two items.
        File dir = new File(Environment.getExternalStorageDirectory(), "unxin/images");
        dir.mkdirs();
        new FileOutputStream(new File(dir, "a.jpg")).close();
        new FileOutputStream(new File(dir, "b.jpg")).close();
        CacheManagerActivity c = open(CacheManagerActivity.class);
        assertEquals(2, c.fileItems.size());
        ListView list = (ListView) c.findViewById(R.id.list_view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Only the first row's check box is ticked.
        list.getChildAt(0).findViewById(R.id.file_check).performClick();
        // The delete button is driven by an ACTION_DOWN touch event rather than a click; the
        // warning dialog it opens is then confirmed.
        c.findViewById(R.id.btn_delete).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0,
                android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // One of the two files remains.
        AppTestSupport.await("the deletion", () -> c.fileItems.size() == 1);
    }

    // 10. forced logout
    @Test
    public void forcedLogoutPushOpensTheDialogWhoseOkClosesTheApp() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // The first-use flag is set false before launching, and the launch is then expected to
        // land on MainActivity.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_teacher_use", false);
        Activity main = StartAppRun.launch();
        assertEquals(MainActivity.class, main.getClass());
        // The push is sent only after the socket reports open.
        AppTestSupport.await("the push connection", () -> SocketManager.getInstance().getClient() != null
                && SocketManager.getInstance().getClient().isOpen());
        // A push of type "401" carrying message_text for user 10001; its text is what the dialog
        // must show.
        server.push("10001", "{\"type\":\"401\",\"value\":[{\"message_text\":\"您的帐号已在其他设备登录\"}]}");
        Intent[] pop = new Intent[1];
        // PopDialog is started through the application, so the application's queue is polled; each
        // poll consumes one intent, so any other started screen is skipped until PopDialog
        // appears.
        AppTestSupport.await("the dialog", () -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && pop[0].getComponent().getClassName().equals(PopDialog.class.getName()));
        PopDialog p = AppTestSupport.start(pop[0]);
        assertEquals("您的帐号已在其他设备登录", ((TextView) p.findViewById(R.id.tip)).getText().toString());
        p.findViewById(R.id.ok).performClick();
        // OK finishes both the dialog and the main screen.
        assertTrue(p.isFinishing());
        assertTrue(main.isFinishing());
    }

    // 4. web pages
    @Test
    public void webPageLoadsItsUrlAndOffersToDownloadMedia() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("url", "http://127.0.0.1/uxin/app/release").putExtra("title", "说明");
        CommonWebActivity w = Robolectric.buildActivity(CommonWebActivity.class, i).setup().get();
        // The WebView shadow records the last loaded URL, so the address from the extra is checked
        // without any network.
        assertEquals("http://127.0.0.1/uxin/app/release", shadowOf(w.webView2).getLastLoadedUrl());
        // handleUrl returns true for the .mp4 address, and an alert dialog offering the download
        // is then shown.
        assertTrue(w.handleUrl(w, "http://127.0.0.1/pls/res/r2/chengfa.mp4"));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
