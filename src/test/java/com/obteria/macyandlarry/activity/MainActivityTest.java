/*
 * Drives the app from its start under Robolectric against the test server that AppTestSupport
 * provides, covering sign-in, the guide pages, the main screen's tabs and tips, the update offer,
 * pushes over the socket, and logout. Each test signs in an account and usually clears the
 * first-use flags so that a launch lands on MainActivity. It then waits with AppTestSupport.await
 * for asynchronous work, such as the socket opening or a user's pending-push list on the server
 * emptying. The tests read an emptied pending list as the app's ack of those pushes.
 */
package com.obteria.macyandlarry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.StartAppRun;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** The guide pages, the main screen and the push, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A fresh server is taken in setUp before each test. Tests push to a user id through it and
     * read back that id's pushes still pending.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
    }

    /**
     * Signs in, then sets both first-use preference flags, named as they stand, to false.
     * StartAppRun.launch can then return the main screen; the cast throws ClassCastException if
     * the launch lands on any other activity.
     */
    private MainActivity signInToMain(String account, String password) throws Exception {
        AppTestSupport.signIn(account, password);
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_teacher_use", false);
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_parent_use", false);
        return (MainActivity) StartAppRun.launch();
    }

    @Test
    public void guidePagesEndWithEnterNowWhichOpensTheMainScreenOnce() throws Exception {
        // The intent that signIn returns is used to build the guide screen directly. recreate()
        // then rebuilds it from its saved state before any check runs.
        Intent guide = AppTestSupport.signIn("t_wang", "123456");
        // turning the screen recreates the guide pages from their saved state
        NavigateActivity navigate = org.robolectric.Robolectric.buildActivity(NavigateActivity.class, guide).setup().recreate().get();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) navigate.findViewById(R.id.vp_navigate);
        // Five guide pages, so index 4 is the last one, the page expected to hold the enter-now
        // button.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        // Idling the main looper lets the pager lay out the page it jumped to before its
        // touchables are searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View enter = null;
        // The pager can keep neighbouring pages alive as well, so only a visible view with the
        // enter-now id counts; if several match, the last one found wins.
        for (View v : pager.getTouchables()) {
            if (v.getId() == R.id.btn_enter_now && v.getVisibility() == View.VISIBLE) {
                enter = v;
            }
        }
        enter.performClick();

        // The click itself must start MainActivity, read from the next started intent recorded by
        // the shadow.
        assertEquals(MainActivity.class.getName(), shadowOf(navigate).getNextStartedActivity().getComponent().getClassName());
        // A later launch from the start also returns the main screen, so the guide is not shown a
        // second time.
        assertEquals(MainActivity.class, StartAppRun.launch().getClass());
    }

    @Test
    public void mainScreenSwitchesTabsAndFollowsTheTip() throws Exception {
        final MainActivity main = signInToMain("p_zhang", "654321");

        ((RadioButton) main.findViewById(R.id.main_tab_contacts)).performClick();
        // Tabs are checked by their tag strings, so renaming a tag in MainActivity breaks these
        // asserts.
        assertEquals("contacts", main.tabHost.getCurrentTabTag());
        ((RadioButton) main.findViewById(R.id.main_tab_me)).performClick();
        assertEquals("me", main.tabHost.getCurrentTabTag());

        // The main screen receives this broadcast action; the info extra names the tip exactly as
        // the app expects it, and haveNewMsg is passed as an int.
        main.sendBroadcast(new Intent("showtabtip").putExtra("info", "banjiquan_newmsg_tip").putExtra("haveNewMsg", 2));
        // The tip view becomes visible asynchronously, so the test polls for it instead of
        // asserting at once.
        AppTestSupport.await("the class-circle tip", () -> main.findViewById(R.id.main_tab_app_tip).getVisibility() == View.VISIBLE);

    }

    @Test
    public void aNewerServerVersionIsOffered() throws Exception {
        signInToMain("p_zhang", "654321");
        // The update dialog is recognised by its title, read from the app's resources so the check
        // follows the app's own text.
        final String title = RuntimeEnvironment.getApplication().getString(R.string.new_version_title);
        AppTestSupport.await("the update dialog", () -> {
            // Every dialog shown so far is scanned, because other dialogs may have appeared after
            // the update offer.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aPushedChatMessageIsFetchedStoredAndAcked() throws Exception {
        // p_li_1 shares a mobile with another parent: the role list picks the first, p_li_1.
        AppTestSupport.signIn("p_li_1", "123456");
        // Only the parent first-use flag is cleared here, because this account signs in as a
        // parent.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_parent_use", false);
        final MainActivity main = (MainActivity) StartAppRun.launch();
        // The pushes below are sent only once the socket client exists and reports itself open.
        AppTestSupport.await("the push connection", () -> SocketManager.getInstance().getClient() != null
                && SocketManager.getInstance().getClient().isOpen());
        // The seed holds a message from t_wang (10001) to p_li_1 (20001); its notification makes
        // the app fetch it with the single-chat sync.
        server.push("20001", "{\"type\":\"101\",\"value\":[{\"id\":\"1\",\"sender_id\":\"10001\"}]}");
        // a subscription notice takes no ack (SubscriptionNoticeHandler): it is not kept to be pushed again
        server.push("20001", "{\"type\":\"20\",\"value\":[{\"message_text\":\"订购提醒\"}]}");
        // The stored-message check that follows relies on the chat message being stored by the
        // time its notification has been acked.
        AppTestSupport.await("the ack", () -> server.pendingPushes("20001").isEmpty());
        // The chat history with sender 10001 must contain at least one message after the sync.
        assertTrue(!new MessageDao().queryChatHistory(main, "10001", "1", 0, 10).isEmpty());
        // the same notification again: the sync finds nothing new, and the push is still acked
        server.push("20001", "{\"type\":\"101\",\"value\":[{\"id\":\"1\",\"sender_id\":\"10001\"}]}");
        // An empty list again shows that the repeated notification was acked, even though its sync
        // found nothing new.
        AppTestSupport.await("the second ack", () -> server.pendingPushes("20001").isEmpty());
    }

    @Test
    public void aPushedSchoolAccountMessageBringsItsSentLogsToTheFollowedAccountsList() throws Exception {
        signInToMain("p_li_1", "123456");
        AppTestSupport.await("the push connection", () -> SocketManager.getInstance().getClient() != null
                && SocketManager.getInstance().getClient().isOpen());
        // p_li_1 follows both seeded school accounts; the push makes the app fetch their sent logs.
        server.push("20001", "{\"type\":\"17\",\"value\":[{\"id\":\"sn1\"}]}");
        // Once the push is acked, the fetched sent logs have produced a notification.
        AppTestSupport.await("the ack", () -> server.pendingPushes("20001").isEmpty());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved intent behind the first notification's PendingIntent is started directly, so
        // the list opens as it would from a tap in the tray.
        SchoolNoAttentionListActivity list = AppTestSupport.start(
                shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent());
        ListView rows = (ListView) list.findViewById(R.id.list_view);
        // Two rows, one for each followed school account; the second text view of row 0 holds the
        // seeded log text.
        assertEquals(2, rows.getCount());
        assertEquals("本周五下午学校开展消防安全演练，请家长提醒孩子听从老师安排。",
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(android.R.id.text2)).getText().toString());
    }

    /**
     * True while some dialog showing exactly this text is open.
     */
    private static boolean noticeShowing(String text) {
        return notice(text) != null;
    }

    /** The showing dialog with the text (another dialog may have shown since). */
    private static Dialog notice(String text) {
        // Dialogs without a showinfo TextView, or no longer showing, are skipped, so a notice that
        // was closed earlier does not count.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View info = d.findViewById(R.id.showinfo);
            if (d.isShowing() && info instanceof TextView && text.equals(((TextView) info).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aParentGetsTheSubscriptionNoticeUntilTheBuyStateShowsBought() throws Exception {
        signInToMain("p_zhang", "654321");
        AppTestSupport.await("the push connection", () -> SocketManager.getInstance().getClient() != null
                && SocketManager.getInstance().getClient().isOpen());
        final String text = "开通学习服务后可查看孩子的作业与成绩。";
        // The same notice push is sent before and after the purchase, so the buy state is the only
        // thing that differs between the two runs.
        final String notice = "{\"type\":\"20\",\"value\":[{\"message_text\":\"" + text + "\"}]}";
        server.push("20003", notice);
        AppTestSupport.await("the subscription notice", () -> noticeShowing(text));
        notice(text).findViewById(R.id.lijidenglu).performClick();

        // Bought: the main screen's next start asks the buy state again, and the notice no longer shows.
        server.grant("20003", "tbfx");
        // The grant reaches the app only through this new launch, which asks the server for the
        // buy state again.
        StartAppRun.launch();
        // The buy-state answer arrives asynchronously; the session user stops needing the buy
        // notice only after that answer is stored.
        AppTestSupport.await("the buy state", () -> !UserSession.getUser(RuntimeEnvironment.getApplication()).needNotifyBuy());
        server.push("20003", notice);
        server.push("20003", "{\"type\":\"17\",\"value\":[{\"id\":\"sn1\"}]}");
        // The sn1 push serves as a marker. Once it has left the pending list, the notice pushed
        // before it has had its turn, so the missing dialog proves the notice was suppressed.
        AppTestSupport.await("the push after the notice", () -> server.pendingPushes("20003").stream().noneMatch(p -> p.contains("sn1")));
        assertTrue(!noticeShowing(text));
    }

    @Test
    public void afterLogoutAnotherAccountSeesOnlyItsOwnData() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // Logout runs through the settings screen and is confirmed with the positive button of the
        // dialog it raises.
        SettingActivity settings = AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.setting_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The session is cleared asynchronously, so the test waits for the stored user to become
        // null.
        AppTestSupport.await("signed out", () -> UserSession.getUser(settings) == null);

        // t_wang's class group 50001 was synced; t_zhao is in no group.
        AppTestSupport.signIn("t_zhao", "123456");
        // The group synced for the previous account must be absent after the next sign-in, which
        // shows that local data does not carry over between accounts.
        assertTrue(!new FriendGroupDao().hasFriendGroup(settings, "50001"));
    }
}
