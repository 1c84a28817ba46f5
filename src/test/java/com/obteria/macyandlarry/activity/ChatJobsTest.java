/*
 * Drives the messaging screens under Robolectric. Each test signs in an account, seeds or fetches
 * data, and opens a screen with an explicit intent. It then clicks, long-presses or touches views
 * and checks the text shown, the next intent started, or what the DAOs have stored. Work that ends
 * off the main thread or over the push connection is polled with AppTestSupport.await until its
 * condition holds. When one screen starts another for a result, the test starts the second screen
 * itself and hands its result code and intent back with receiveResult.
 */
package com.obteria.macyandlarry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.StartAppRun;
import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.activity.qrcode.ZbarActivity;
import com.obteria.macyandlarry.constants.PermissionGroups;
import com.obteria.macyandlarry.database.FriendGroupDao;
import com.obteria.macyandlarry.database.AdDatabase;
import com.obteria.macyandlarry.database.MessageDao;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.entity.Message;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.valrivel.common.permission.RxPermissions;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** The chat list, chat, contacts and groups jobs, each from a signed-in start. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Robolectric application, used as the Context by every DAO, intent and preference call below.
     */
    private Application app;

    /**
     * Runs before each test, so every test finds the shared server set-up and a fresh reference to
     * the application.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an explicit intent for the given screen class and copies only the bundle of extras,
     * so a null extras intent opens the screen with no extras at all.
     */
    private Activity open(Class<?> screen, Intent extras) throws Exception {
        Intent intent = new Intent(app, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return AppTestSupport.start(intent);
    }

    /**
     * A text message (message_type 1), unread and marked sent (send_state 1). receiver_type comes
     * from group: a null group gives 1 (one-to-one) and any group id gives 2. That is why history
     * is later queried with "1" for a person and "2" for a group id.
     */
    private static Message chat(String id, String sender, String receiver, String group, String text,
                                String at, int isCome) {
        Message m = new Message();
        m.message_id = id;
        m.sender_id = sender;
        m.receiver_id = receiver;
        m.group_id = group;
        m.receiver_type = group == null ? 1 : 2;
        m.message_type = 1;
        m.content = text;
        m.created_at = at;
        m.is_come = isCome;
        m.is_read = 0;
        m.send_state = 1;
        return m;
    }

    /**
     * Reads a TextView's text by id; a view of another type would fail the cast.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Measures and lays the list out 480 by 4000 pixels before asking the adapter for a row.
     * Passing null as the convert view makes the adapter inflate a fresh row, so the result never
     * reuses a recycled view.
     */
    private static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void chatListShowsAppRowsWithUnreadMarksOpensByTypeAndStoresTheAds() throws Exception {
        // Saving one incoming, unread message (is_come 1, is_read 0) before the list opens is what
        // the unread mark of "1" checked below has to reflect.
        AppTestSupport.signIn("t_wang", "123456");
        new MessageDao().saveMessage(app, chat("901", "20001", "10001", null, "王老师好", "2024-09-01 08:00:00", 1));
        ChatListActivity list = (ChatListActivity) open(ChatListActivity.class, null);
        ListView lv = (ListView) list.findViewById(R.id.lv_chat_list);

        // Looks for the row whose message_id is "1003", starting at position 1 as the other list
        // checks here do. im stays -1 if no row matches, and the assert after the loop rejects
        // that.
        int im = -1;
        for (int i = 1; i < lv.getCount(); i++) {
            if ("1003".equals(((Message) lv.getItemAtPosition(i)).message_id)) {
                im = i;
            }
        }
        assertTrue(im > 0);
        View imRow = row(lv, im);
        // The row for "1003" must carry the fixed name shown and the unread count left by the
        // single saved message.
        assertEquals("即时通讯", ((TextView) imRow.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", ((TextView) imRow.findViewById(R.id.tv_unread)).getText().toString());

        // Clicking this row must start the instant-message list screen rather than a chat.
        lv.performItemClick(imRow, im, im);
        assertEquals(ChatListForJiShiTongXunActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        // The business notice header opens the notices screen with message_type 6 passed as an int
        // extra.
        list.findViewById(R.id.header_business_notice).performClick();
        Intent notices = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticesActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals(6, notices.getIntExtra("message_type", 0));

        // The ads are saved in the background, so the test polls AdDatabase until it holds at
        // least one item.
        AppTestSupport.await("the ads stored", () -> !new AdDatabase(app).getAdItems().isEmpty());

        // 培训提升: AuthSession posts the page it builds, which the chat list opens.
        int study = -1;
        // Same search as above, this time for the row with message_id "1002".
        for (int i = 1; i < lv.getCount(); i++) {
            if ("1002".equals(((Message) lv.getItemAtPosition(i)).message_id)) {
                study = i;
            }
        }
        lv.performItemClick(row(lv, study), study, study);
        assertEquals(ZiYuanWebViewActivity.class.getName(),
                AppTestSupport.awaitNextStarted(list).getComponent().getClassName());
    }

    @Test
    public void instantMessagesListNewestFirstOpenAChatAndLongPressDeletes() throws Exception {
        // Three messages to this account: 911 is one-to-one, 912 is for group 50001 with a later
        // timestamp, and 913 is a type 6 notice, older than both.
        AppTestSupport.signIn("p_zhang", "654321");
        MessageDao dao = new MessageDao();
        dao.saveMessage(app, chat("911", "10001", "20003", null, "明天见", "2024-09-01 08:00:00", 1));
        dao.saveMessage(app, chat("912", "20003", "50001", "50001", "收到", "2024-09-02 08:00:00", 1));
        Message notice = chat("913", "10001", "20003", null, "{\"content\":\"明天停水一天\",\"subtype\":\"501\"}",
                "2024-08-30 08:00:00", 1);
        notice.message_type = 6;
        dao.saveMessage(app, notice);
        Activity sub = open(ChatListForJiShiTongXunActivity.class, null);
        ListView lv = (ListView) sub.findViewById(R.id.lv_chat_list);

        // Rows are expected newest first after position 0: 912 at 1 and 911 at 2. The notice lands
        // at 3 and shows only the "content" field taken from its JSON body, not the raw JSON.
        assertEquals("912", ((Message) lv.getItemAtPosition(1)).message_id);
        assertEquals("911", ((Message) lv.getItemAtPosition(2)).message_id);
        assertEquals("明天停水一天", ((TextView) row(lv, 3).findViewById(R.id.tv_content)).getText().toString());
        // Clicking the one-to-one row opens a chat whose receiver_id is that message's sender,
        // 10001.
        lv.performItemClick(row(lv, 2), 2, 2);
        Intent chat = shadowOf(sub).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("10001", chat.getStringExtra("receiver_id"));

        // Calls the long-click listener directly, then confirms the dialog with its positive
        // button. Idling the main looper lets the deletion reach the list. Three rows less the one
        // at position 0 were three, so two must remain.
        lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 2), 2, 2);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, lv.getCount() - 1);
    }

    @Test
    public void chatSendsTextMarksItSentAndKeepsTheDraft() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        Intent intent = new Intent(app, ChatDetailActivity.class).putExtra("receiver_id", "20001");
        // Builds the activity through a controller, not AppTestSupport.start, so the test can
        // later pause, stop and destroy it itself to exercise the draft.
        ActivityController<ChatDetailActivity> c = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup();
        final ChatDetailActivity chat = c.get();
        assertEquals("李小明家长", text(chat, R.id.title));

        chat.inputEditText.setText("王老师您好");
        // The send must leave exactly one stored message to 20001 with the typed text and
        // send_state 1. It must also clear the input box.
        chat.findViewById(R.id.btn_send).performClick();
        AppTestSupport.await("the sent mark", () -> {
            List<Message> h = new MessageDao().queryChatHistory(app, "20001", "1", 0, 10);
            return h.size() == 1 && "王老师您好".equals(h.get(0).content)
                    && Integer.valueOf(1).equals(h.get(0).send_state);
        });
        assertEquals("", chat.inputEditText.getText().toString());

        // Stored under the server's id (not the temporary one), so forwarding it goes through.
        Message sent = new MessageDao().queryChatHistory(app, "20001", "1", 0, 10).get(0);
        sent.message_source = "1";
        // Forwards the stored message with message_type 9 and the message as "forward_msg".
        // Selecting all contacts and confirming must end in the forward-success toast.
        final GroupTreeActivity tree = AppTestSupport.start(new Intent(app, GroupTreeActivity.class)
                .putExtra("message_type", 9).putExtra("forward_msg", sent));
        // The tree adapter is set only once the contacts have loaded, so every test using this
        // screen waits for it before clicking.
        AppTestSupport.await("the tree", () -> tree.treeListView.getAdapter() != null);
        tree.findViewById(R.id.btn_select_all).performClick();
        tree.findViewById(R.id.btn_ok).performClick();
        AppTestSupport.await("forwarded", () -> tree.getString(R.string.forward_success)
                .equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // A reply that comes after the pause saved the draft leaves the draft stored.
        chat.inputEditText.setText("第二条");
        // The order matters. The second message is sent, new text is typed, and pause runs while
        // that send is still pending. Only then does the test wait for the sent mark, so the reply
        // arrives after the draft was saved.
        chat.findViewById(R.id.btn_send).performClick();
        chat.inputEditText.setText("草稿内容");
        c.pause();
        AppTestSupport.await("the second sent mark", () -> {
            for (Message m : new MessageDao().queryChatHistory(app, "20001", "1", 0, 10)) {
                if ("第二条".equals(m.content) && Integer.valueOf(1).equals(m.send_state)) return true;
            }
            return false;
        });
        // Destroys the first instance and builds a new one from the same intent; the text shown
        // can only come from the stored draft.
        c.stop().destroy();
        ChatDetailActivity again = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        assertEquals("草稿内容", again.inputEditText.getText().toString());
    }

    @Test
    public void contactPickerSelectsAllAndHandsTheSelectionBack() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // message_type 6 opens the tree as a picker whose confirm hands the choice back instead of
        // forwarding a message.
        Intent extras = new Intent().putExtra("message_type", 6);
        final GroupTreeActivity tree = (GroupTreeActivity) open(GroupTreeActivity.class, extras);
        AppTestSupport.await("the tree", () -> tree.treeListView.getAdapter() != null);

        tree.findViewById(R.id.btn_select_all).performClick();
        tree.findViewById(R.id.btn_ok).performClick();

        // Confirming finishes the picker with RESULT_OK and leaves the selection in the
        // application's data cache under "select_info".
        assertTrue(tree.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tree).getResultCode());
        assertNotNull(((UxinApplication) app).getDataCache().get("select_info"));
    }

    @Test
    public void groupChatIsTitledWithTheGroupsName() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // Passing a group_id instead of a receiver_id makes the chat screen take its title from
        // the stored group.
        Activity chat = open(ChatDetailActivity.class, new Intent().putExtra("group_id", "50001"));
        assertEquals("三年级一班家委会", text(chat, R.id.title));
    }

    @Test
    public void contactPickerSideBarJumpsToTheFirstMemberOfTheLetter() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        final GroupTreeActivity tree = (GroupTreeActivity) open(GroupTreeActivity.class,
                new Intent().putExtra("message_type", 6));
        AppTestSupport.await("the tree", () -> tree.treeListView.getAdapter() != null);
        // Clicks the first group row so its members are listed before the side bar is touched.
        tree.treeListView.performItemClick(null, 0, 0);

        // The members' account names are the letters: p_li_1 ... for the parents.
        View bar = tree.findViewById(R.id.lettersIndexSelectionBar);
        // Lays the bar out 20 by 280 pixels, and the test takes each letter to span 10 of them.
        // The touch at y = p*10+5 lands mid-band; if "P" were at index 15, y would be 155.
        bar.layout(0, 0, 20, 280);
        int p = java.util.Arrays.asList(com.obteria.macyandlarry.widget.SideBar.LETTERS).indexOf("P");
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, p * 10 + 5, 0));
        // The touch must move the list's selection to a member row past position 0 whose account
        // name starts with "p".
        int at = tree.treeListView.getSelectedItemPosition();
        assertTrue(at > 0);
        assertTrue(((com.obteria.macyandlarry.entity.Friend) tree.treeAdapter.getItem(at).getData())
                .getRegisterName().startsWith("p"));
    }

    @Test
    public void groupInfoShowsMembersWithTheCreatorsTilesAndTheSavedSwitchThenAddsAndRemovesAMember() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        Intent extras = new Intent().putExtra("group_id", "50001").putExtra("group_name", "三年级一班家委会");
        final GroupProfileChatInfoActivity info = (GroupProfileChatInfoActivity) open(GroupProfileChatInfoActivity.class, extras);
        // Members load asynchronously, so the test waits for the list to be non-empty before
        // checking it.
        AppTestSupport.await("the members", () -> info.members.size() > 0);

        assertEquals("10001", info.members.get(0).getUserId());
        GridView grid = (GridView) info.findViewById(R.id.gridViewMember);
        // For the group creator the grid holds the three members plus an "add" and a "del" tile:
        // five cells.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("三年级一班家委会", text(info, R.id.group_name));
        assertTrue(info.saveSwitch.isChecked());

        // Position 3 is the "add" tile here (members at 0 to 2), and clicking it starts the
        // contact tree for a result.
        grid.performItemClick(null, 3, 3);
        Intent add = shadowOf(info).getNextStartedActivityForResult().intent;
        final GroupTreeActivity tree = AppTestSupport.start(add);
        AppTestSupport.await("the tree", () -> tree.treeListView.getAdapter() != null);
        ListView rows = tree.treeListView;
        // Opens every group, from the last, so the rows above keep their positions.
        for (int i = rows.getCount() - 1; i >= 0; i--) {
            rows.performItemClick(null, i, i);
        }
        // Uses the adapter's fresh views to find the wanted member's row by name and ticks its
        // checkbox. The break stops at the first match.
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            if ("赵强".equals(((TextView) row.findViewById(R.id.tv_name)).getText().toString())) {
                row.findViewById(R.id.cb_select).performClick();
                break;
            }
        }
        tree.findViewById(R.id.btn_ok).performClick();
        // The picker finishes only once the member has been added, so that is the signal to hand
        // its result back to the group info screen.
        AppTestSupport.await("the member added", tree::isFinishing);
        shadowOf(info).receiveResult(add, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        // The new member 10002 is appended after the existing three and ahead of the two tiles.
        assertEquals(Arrays.asList("10001", "20001", "20003", "10002", "add", "del"), memberIds(info));

        // After the add, position 3 holds 10002. A long press and a confirm must remove it and
        // return the list to three members and two tiles.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 3, 3);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("the member removed", () -> memberIds(info).equals(Arrays.asList("10001", "20001", "20003", "add", "del")));
    }

    @Test
    public void memberSeesTheGroupsMembersAndQuitsTheGroup() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        Intent extras = new Intent().putExtra("group_id", "50001").putExtra("group_name", "三年级一班家委会");
        final GroupProfileChatInfoActivity info = (GroupProfileChatInfoActivity) open(GroupProfileChatInfoActivity.class, extras);
        // A member who is not the creator sees the three members and only the "add" tile, four
        // entries in all.
        assertEquals(Arrays.asList("10001", "20001", "20003", "add"), memberIds(info));

        info.findViewById(R.id.delete_and_exit_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Quitting is confirmed in a dialog. Once it completes, the screen finishes and the group
        // is gone from the local store.
        AppTestSupport.await("the quit", info::isFinishing);
        assertFalse(new FriendGroupDao().hasFriendGroup(app, "50001"));
    }

    /**
     * Maps each member to its user id, keeping nulls as null so a null entry in the grid list
     * still shows in the comparison.
     */
    private static List<String> memberIds(GroupProfileChatInfoActivity info) {
        List<String> ids = new java.util.ArrayList<>();
        for (com.obteria.macyandlarry.entity.Friend member : info.members) {
            ids.add(member == null ? null : member.getUserId());
        }
        return ids;
    }

    @Test
    public void aPushedGroupChangeReloadsTheOpenGroupInfo() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // Turns off the first-use flag before launching the app, so StartAppRun.launch goes on to
        // open the push connection that the next wait checks.
        PreferenceUtil.putBoolean(app, "is_frist_teacher_use", false);
        StartAppRun.launch();
        AppTestSupport.await("the push connection", () -> SocketManager.getInstance().getClient() != null
                && SocketManager.getInstance().getClient().isOpen());
        Intent extras = new Intent().putExtra("group_id", "50001").putExtra("group_name", "三年级一班家委会");
        final GroupProfileChatInfoActivity info = (GroupProfileChatInfoActivity) open(GroupProfileChatInfoActivity.class, extras);
        AppTestSupport.await("the members", () -> info.members.size() > 0);
        // Emptying the members after the first load means the wait below can only pass once the
        // pushed change has made the screen load them again.
        info.members.clear();

        // Pushes a type 202 message naming group 50001 to account 10001, the group open on screen.
        standin.StandInServer.start().push("10001", "{\"type\":\"202\",\"value\":[{\"group_id\":\"50001\"}]}");
        AppTestSupport.await("the members reloaded", () -> info.members.size() > 0);
    }

    @Test
    public void personInfoFromTheServerAndTheOneToOneChatInfoOpensIt() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        Intent extras = new Intent().putExtra("person_id", "20001");
        final Activity profile = open(FriendProfileActivity.class, extras);
        // The profile fills from the server after the screen opens, so the test polls for the name
        // before checking mobile and the call button.
        AppTestSupport.await("the profile", () -> "李小明家长".equals(text(profile, R.id.tv_name)));
        assertEquals("13900000001", text(profile, R.id.tv_mobile));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_call).getVisibility());

        Activity chatInfo = open(FriendProfileChatInfoActivity.class, extras);
        assertEquals("李小明家长", text(chatInfo, R.id.tv_name));
        // The profile row of the one-to-one chat info opens the same profile screen with the same
        // person_id.
        chatInfo.findViewById(R.id.rl_profile).performClick();
        Intent next = shadowOf(chatInfo).getNextStartedActivity();
        assertEquals(FriendProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("20001", next.getStringExtra("person_id"));
    }

    @Test
    public void contactsTabListsClassesAndOpensAMembersProfile() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        ContactsActivity contacts = (ContactsActivity) open(ContactsActivity.class, null);
        assertTrue(contacts.groupListView.getCount() > 0);

        // Clicking the first class shows the member list and fills members. Clicking the first
        // member opens its profile by that member's user id.
        contacts.groupListView.performItemClick(null, 0, 0);
        assertEquals(View.VISIBLE, contacts.memberListView.getVisibility());
        assertFalse(contacts.members.isEmpty());
        contacts.memberListView.performItemClick(null, 0, 0);
        Intent next = shadowOf(contacts).getNextStartedActivity();
        assertEquals(FriendProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(contacts.members.get(0).getUserId(), next.getStringExtra("person_id"));
    }

    @Test
    public void parentsContactsTabListsTheClassMembers() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        ContactsActivity contacts = (ContactsActivity) open(ContactsActivity.class, null);
        // For a parent account, opening the first class sets the title to the class name and lists
        // four members in a fixed order.
        contacts.groupListView.performItemClick(null, 0, 0);
        assertEquals("三年级一班", text(contacts, R.id.title));
        List<String> names = new java.util.ArrayList<>();
        for (com.obteria.macyandlarry.entity.Friend member : contacts.members) {
            names.add(member.getRealName());
        }
        assertEquals(Arrays.asList("王芳", "赵强", "李小明家长", "张华家长"), names);
        // The own row (no message or call buttons), scrolled off and reused for the teacher, offers them again.
        View own = contacts.memberAdapter.getView(3, null, contacts.memberListView);
        assertEquals(View.VISIBLE, contacts.memberAdapter.getView(0, own, contacts.memberListView)
                .findViewById(R.id.iv_send_msg).getVisibility());
    }

    @Test
    public void forwardedMessageDetailShowsTheMessage() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        Intent extras = new Intent().putExtra("forward_msg",
                chat("921", "10001", "20003", null, "转发的通知内容", "2024-09-01 08:00:00", 1));
        // The forwarded message goes in as the "forward_msg" extra. The list's first item after
        // any header views must be that message, under the forward-detail title.
        Activity detail = open(ForwardMsgDetail.class, extras);
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) detail.findViewById(R.id.msg_list))
                .getRefreshableView();

        assertEquals("转发的通知内容", ((Message) lv.getAdapter().getItem(lv.getHeaderViewsCount())).content);
        assertEquals(detail.getString(R.string.forward_detail), text(detail, R.id.title));
    }

    @Test
    public void aForwardedNoticeShowsItsPictureAndVoiceInTheForwardDetail() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        PreferenceUtil.putBoolean(app, "is_frist_teacher_use", false);
        StartAppRun.launch();
        AppTestSupport.await("the push connection", () -> SocketManager.getInstance().getClient() != null
                && SocketManager.getInstance().getClient().isOpen());
        // A notice with a picture and a voice clip from the send screen, which uploads both.
        File picture = new File(app.getCacheDir(), "p.jpg");
        // Writes a real 40 by 30 JPEG so the send screen has an actual picture file to upload.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File voice = new File(app.getCacheDir(), "v.amr");
        // A small file opening with the AMR header stands for the voice clip the notice carries.
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write("#!AMR\n0123456789".getBytes("ISO-8859-1"));
        }
        // The notice body is JSON with a subject, content and a list of two media entries pointing
        // at the files just written. select_info is an empty JSON object and message_type 6 marks
        // it as a notice.
        Message notice = chat("-1", "10001", "", null, "{\"subject\":\"通知\",\"content\":\"春游带水\",\"url\":[{\"type\":\"1001\",\"source_url\":\""
                + picture + "\",\"thumb_url\":\"" + picture + "\"},{\"type\":\"1002\",\"source_url\":\"" + voice
                + "\",\"duration\":\"3\"}]}", null, 0);
        notice.message_type = 6;
        notice.select_info = "{}";
        final Activity send = open(SendNoticeActivity.class, new Intent().putExtra("forward_message", notice).putExtra("title", "通知"));
        // The contact picker is started here from its recorded intent. Its result code and intent
        // are passed back before the send button is pressed.
        send.findViewById(R.id.btn_select_contacts).performClick();
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        final GroupTreeActivity tree = AppTestSupport.start(pick);
        AppTestSupport.await("the tree", () -> tree.treeListView.getAdapter() != null);
        tree.findViewById(R.id.btn_select_all).performClick();
        tree.findViewById(R.id.btn_ok).performClick();
        shadowOf(send).receiveResult(pick, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        send.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the send", send::isFinishing);

        // A parent who got it forwards it back to the teacher, whose chat row opens the detail.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://" + standin.StandInServer.HOST
                + "/uxin/message/forwardToFriend?user_name=p_li_1&friend_id=10001&message_source=1&message_id="
                + new MessageDao().querySentByType(app, 6, 10, 0).get(0).message_id).openConnection();
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"message_type\":\"1\""));
        // The forward reaches this device over the push connection, so the test waits for it to
        // appear in the chat history with 20001.
        AppTestSupport.await("the forward by push", () -> !new MessageDao().queryChatHistory(app, "20001", "1", 0, 10).isEmpty());
        ChatDetailActivity chat = (ChatDetailActivity) open(ChatDetailActivity.class, new Intent().putExtra("receiver_id", "20001"));
        // The forwarded message shows as a fixed link text in the first chat row after the header
        // views, and clicking it opens the forward detail.
        TextView link = (TextView) row(chat.messageListView, chat.messageListView.getHeaderViewsCount()).findViewById(R.id.tv_chatcontent);
        assertEquals("给您转发一条提醒", link.getText().toString());
        link.performClick();
        Activity detail = AppTestSupport.start(shadowOf(chat).getNextStartedActivity());
        ListView lv = ((com.handmark.pulltorefresh.library.PullToRefreshListView) detail.findViewById(R.id.msg_list)).getRefreshableView();
        View shown = row(lv, lv.getHeaderViewsCount());
        // The detail row shows the notice content and a grid with one cell per media entry: the
        // picture first, then the voice button.
        assertEquals("春游带水", ((TextView) shown.findViewById(R.id.tv_text)).getText().toString());
        GridView media = (GridView) shown.findViewById(R.id.gv_media);
        assertEquals(2, media.getAdapter().getCount());
        final android.widget.ImageView image = (android.widget.ImageView) media.getAdapter().getView(0, null, media)
                .findViewById(R.id.iv_send_notice_img);
        assertNotNull(media.getAdapter().getView(1, null, media).findViewById(R.id.ib_send_notice_audio));
        // the picture loads from the server
        AppTestSupport.await("the picture", () -> image.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void groupInfoNameRowRenamesTheGroupOnTheRenameScreen() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        Intent extras = new Intent().putExtra("group_id", "50001").putExtra("group_name", "三年级一班家委会");
        GroupProfileChatInfoActivity info = (GroupProfileChatInfoActivity) open(GroupProfileChatInfoActivity.class, extras);
        info.findViewById(R.id.group_name_layout).performClick();
        Intent open = shadowOf(info).getNextStartedActivityForResult().intent;
        final RenameGroupActivity rename = AppTestSupport.start(open);
        assertEquals("三年级一班家委会", ((EditText) rename.findViewById(R.id.et_group_name)).getText().toString());

        ((EditText) rename.findViewById(R.id.et_group_name)).setText("家委会");
        rename.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the rename saved", rename::isFinishing);
        shadowOf(info).receiveResult(open, shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent());
        assertEquals("家委会", text(info, R.id.group_name));
        assertEquals("家委会", new FriendGroupDao().getGroupName(app, "50001"));
        assertEquals("家委会", shadowOf(info).getResultIntent().getStringExtra("new_name"));
    }

    @Test
    public void chatListTitleButtonScansOrSharesAPhotoIntoAChat() throws Exception {
        AppTestSupport.signIn("t_wang", "123456");
        // Sets the static sSingleton field to null, so RxPermissions must create a new instance
        // after the permissions are granted on the next line.
        Field rx = RxPermissions.class.getDeclaredField("sSingleton");
        rx.setAccessible(true);
        rx.set(null, null);
        shadowOf(app).grantPermissions(PermissionGroups.cameraAndStoragePermissions);
        Activity list = open(ChatListActivity.class, null);
        list.findViewById(R.id.image_btn_right).performClick();
        // The title button starts a chooser screen. The same intent is started twice below, once
        // to test scanning and once to test sharing.
        Intent pick = shadowOf(list).getNextStartedActivity();
        Activity scan = AppTestSupport.start(pick);
        scan.findViewById(R.id.btn_scan).performClick();
        assertEquals(ZbarActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());

        Activity share = AppTestSupport.start(pick);
        share.findViewById(R.id.btn_share).performClick();
        Intent camera = shadowOf(share).getNextStartedActivityForResult().intent;
        // Writes a JPEG at the output path the camera intent asked for, standing in for the photo
        // the camera would have saved there.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Clears the camera intent from the queue so awaitNextStarted returns the intent started
        // after the result, the tree with message_type 9.
        shadowOf(share).clearNextStartedActivities();
        shadowOf(share).receiveResult(camera, Activity.RESULT_OK, null);
        Intent treeIntent = AppTestSupport.awaitNextStarted(share);
        assertEquals(9, treeIntent.getIntExtra("message_type", 0));

        final GroupTreeActivity tree = AppTestSupport.start(treeIntent);
        AppTestSupport.await("the tree", () -> tree.treeListView.getAdapter() != null);
        tree.findViewById(R.id.btn_select_all).performClick();
        tree.findViewById(R.id.btn_ok).performClick();
        // Confirming the tree starts a group chat. The photo must end up in that group's history
        // (receiver_type "2") with a source image url and send_state 1.
        Intent chatIntent = AppTestSupport.awaitNextStarted(tree);
        final String groupId = chatIntent.getStringExtra("group_id");
        AppTestSupport.start(chatIntent);
        AppTestSupport.await("the photo sent", () -> {
            List<Message> h = new MessageDao().queryChatHistory(app, groupId, "2", 0, 10);
            return h.size() == 1 && h.get(0).source_image_url != null
                    && Integer.valueOf(1).equals(h.get(0).send_state);
        });
    }
}
