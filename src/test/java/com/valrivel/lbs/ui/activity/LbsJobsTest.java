/*
 * Drives the student-card location screens end to end under Robolectric. Each test signs in,
 * reaches the map home or one of its settings screens through the clicks a user would make, then
 * acts on views and fields and waits on AppTestSupport.await for the asynchronous replies.
 * Positions and other data are seeded through ServiceRoutes before the screen that asks for them
 * opens. Screens are reached by clicking a view on the current activity, taking the intent it
 * launched and starting it, so every helper depends on the previous screen having been started.
 * Child results are handed back with receiveResult, and onResume is called by hand where a reload
 * is wanted.
 */
package com.valrivel.lbs.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MKOLSearchRecord;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.activity.ChatListActivity;
import com.obteria.macyandlarry.activity.ZiYuanWebViewActivity;
import com.valrivel.lbs.datafactory.table.CircleAreaTable;
import com.valrivel.lbs.datafactory.table.PingAnTongUserTable;
import com.valrivel.lbs.datafactory.table.SettingResultTable;
import com.valrivel.lbs.db.CardKeyStore;
import com.valrivel.lbs.db.LbsDataAccess;
import com.valrivel.lbs.db.UserInfoDao;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import standin.ServiceRoutes;

/** The student-card location jobs, from the parent p_li_1 (card card1001, type 1) signed in. */
@RunWith(RobolectricTestRunner.class)
public class LbsJobsTest {

    /**
     * Robolectric's application for the running test, used for starting intents, reading strings
     * and opening the DAOs.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Runs before every test, ahead of any route a test body seeds through ServiceRoutes.
        AppTestSupport.server();
    }

    /**
     * Signs in (p_li_1 shares a mobile: the first of the role list), opens the chat list (the
     * cards are fetched) and taps 考勤: the map home opens.
     */
    private LbsActivity openLbs() throws Exception {
        // Default account for every test except the school-mode one, which signs in with its own
        // account.
        return openLbs("p_li_1", "123456");
    }

    private LbsActivity openLbs(String account, String password) throws Exception {
        AppTestSupport.signIn(account, password);
        ChatListActivity chats = AppTestSupport.start(new Intent(app, ChatListActivity.class));
        // The card list arrives asynchronously after the chat list starts, so the attendance
        // header is clicked only once the user_info table has rows; the map home then opens with a
        // card to show.
        AppTestSupport.await("the cards", () -> !UserInfoDao.getInstance().isTableEmpty(app, "user_info"));
        chats.findViewById(R.id.header_business_attendance).performClick();
        // awaitNextStarted waits for the intent the click launched, and start builds the map
        // activity from it.
        return AppTestSupport.start(AppTestSupport.awaitNextStarted(chats));
    }

    private static <T extends Activity> T open(Activity from, int viewId) throws Exception {
        // Clicks the view on the current screen and starts whichever screen that click launched,
        // waiting for the launch so that navigation after a server reply is covered too.
        from.findViewById(viewId).performClick();
        return AppTestSupport.start(AppTestSupport.awaitNextStarted(from));
    }

    private SettingMoreActivity settings() throws Exception {
        // Every settings test passes through the map home first, so the card list is stored and a
        // card is selected when the settings screen opens.
        LbsActivity lbs = openLbs();
        return open(lbs, R.id.nav_settings);
    }

    private static void awaitToast(String text) throws Exception {
        // Polls instead of asserting once because the toast follows a server reply; a toast with
        // the same text left over from earlier would satisfy it at once.
        AppTestSupport.await("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        // The cast is unchecked, so the id must name a TextView or a subclass such as a Button.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mapHomeShowsTheChildsPositionBubbleAndOpensItsScreens() throws Exception {
        // Seeds one position for card1001; the 0.9 given here reappears as 90% in the bubble
        // asserted below.
        ServiceRoutes.get().addPosition("card1001", 28.1962, 112.9771, 1, 0.9);
        LbsActivity lbs = openLbs();
        // The marker overlay is taken as the map's first overlay, so the cast fails if another
        // overlay is added ahead of it.
        LbsMarkerOverlay markers = (LbsMarkerOverlay) lbs.mapView.getOverlays().get(0);
        // Waits for both the single marker and its location info, because the type check and the
        // tap below read that info.
        AppTestSupport.await("the marker", () -> markers.size() == 1 && markers.getItem(0).getLocInfo() != null);
        assertEquals(1, markers.getItem(0).getType());
        assertTrue(text(lbs, R.id.title).startsWith("平安通("));

        // Calls onTap on the overlay directly instead of touching the map; the popup bubble must
        // then be shown with the seeded battery level.
        markers.onTap(0);
        assertTrue(lbs.bubbleOverlay.isPopupShown());
        assertEquals("电量：90%", text(lbs, R.id.home_bubble_elec));

        // switch child: the member panel lists the card; tapping it asks for its position again
        lbs.findViewById(R.id.member_bt).performClick();
        assertEquals(View.VISIBLE, lbs.membersLayout.getVisibility());
        ListView members = lbs.findViewById(R.id.member_list_view);
        // populateItems lays out the rows so getChildAt(0) exists; without it the list has no
        // child views here.
        shadowOf(members).populateItems();
        members.getChildAt(0).findViewById(R.id.head).performClick();
        // The markers are cleared right after the tap and refilled when the new position arrives,
        // which the next wait checks.
        assertEquals(0, markers.size());
        AppTestSupport.await("the marker again", () -> markers.size() == 1);
        // a row reused for the next child in the list opens that child
        com.valrivel.lbs.ui.adapter.PingAnTongUserAdapter panel = (com.valrivel.lbs.ui.adapter.PingAnTongUserAdapter) members.getAdapter();
        // Two users sharing card and phone, told apart only by name, so the title alone shows
        // which row's user was opened.
        panel.setUsers(new java.util.ArrayList<>(java.util.Arrays.asList(
                new PingAnTongUserTable("20001", "card1001", "小明", 1, "13700000001", ""),
                new PingAnTongUserTable("20001", "card1001", "小红", 1, "13700000001", ""))));
        // Row 0's view is passed as the convertView for row 1, so the reused view must rebind its
        // click to the second user; the title then names that user.
        panel.getView(1, panel.getView(0, null, members), members).findViewById(R.id.head).performClick();
        assertEquals("平安通(小红)", text(lbs, R.id.title));

        lbs.findViewById(R.id.image_btn_phone).performClick();
        // The dial intent is only read from the queue, never started; its number is the selected
        // user's phone.
        Intent dial = shadowOf(lbs).getNextStartedActivity();
        assertEquals("tel:13700000001", dial.getDataString());
        AppTestSupport.await("own position", () -> lbs.locationClient.getLastKnownLocation() != null);

        // clickNav only checks which screen each tab would open; the intents are never started, so
        // the map stays the current activity for all three clicks.
        assertEquals(TracksActivity.class.getName(), clickNav(lbs, R.id.nav_track).getComponent().getClassName());
        assertEquals(SettingMoreActivity.class.getName(), clickNav(lbs, R.id.nav_settings).getComponent().getClassName());
        assertEquals(ZiYuanWebViewActivity.class.getName(), clickNav(lbs, R.id.nav_attendance).getComponent().getClassName());
    }

    private static Intent clickNav(LbsActivity lbs, int id) throws Exception {
        lbs.findViewById(id).performClick();
        // Returns the launched intent without starting it.
        return AppTestSupport.awaitNextStarted(lbs);
    }

    @Test
    public void tracksSplitTheDayIntoSegmentsAndSayWhenThereIsNone() throws Exception {
        // Two nearby positions for the same card; the track screen shows them as two segments,
        // counted as 1/2 and 2/2 by the progress label.
        ServiceRoutes.get().addPosition("card1001", 28.30, 112.97, 1, 0.8);
        ServiceRoutes.get().addPosition("card1001", 28.301, 112.971, 1, 0.8);
        TracksActivity tracks = open(openLbs(), R.id.nav_track);

        // Calls the calendar listener directly with today, which asks for that day's track.
        tracks.calendarListener.onSelectDate(new Date(), null);
        AppTestSupport.await("the segments", () -> tracks.trackOverlays.size() == 2);
        assertEquals("1/2", text(tracks, R.id.track_progress));
        tracks.findViewById(R.id.point_next).performClick();
        // Two clicks on next from 1/2 end at 2/2, so the progress stops at the last segment
        // instead of wrapping round.
        tracks.findViewById(R.id.point_next).performClick();
        assertEquals("2/2", text(tracks, R.id.track_progress));
        tracks.findViewById(R.id.point_pre).performClick();
        assertEquals("1/2", text(tracks, R.id.track_progress));

        // A day with no seeded positions ends in a toast saying there is no track for it.
        tracks.calendarListener.onSelectDate(new SimpleDateFormat("yyyy-MM-dd").parse("2001-01-01"), null);
        awaitToast("所选当天无轨迹");
    }

    @Test
    public void cardNumberIsShownLoadedAndChanged() throws Exception {
        DuLianKaActivity card = open(settings(), R.id.dulianka_set_rl);
        // The number shown is the selected card's phone, 13700000001.
        assertEquals("13700000001", text(card, R.id.duliankahao));
        DuLianKaEditActivity edit = open(card, R.id.duliankahao_rl);
        // The edit screen fills its field asynchronously, so the field is awaited rather than read
        // right after start.
        AppTestSupport.await("the number", () -> "13700000001".equals(edit.cardNumberInput.getText().toString()));

        edit.cardNumberInput.setText("12");
        edit.findViewById(R.id.btn_right).performClick();
        // A two-digit number fails the phone check before any request, so the toast is asserted at
        // once with no wait.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        edit.cardNumberInput.setText("13700000009");
        edit.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("saved", edit::isFinishing);
        // After a successful save the card key store holds the new number.
        assertEquals("13700000009", CardKeyStore.getInstance().getCardKey(app));
    }

    @Test
    public void familyNumberIsEditedAndASameNumberRefused() throws Exception {
        FamilyNumActivity family = open(settings(), R.id.familynum_set_rl);
        // phoneView2 showing 13900000011 marks that the family numbers have loaded.
        AppTestSupport.await("the numbers", () -> "13900000011".equals(family.phoneView2.getText().toString()));

        FamilyNumEditActivity edit = open(family, R.id.dianhua3_rl);
        edit.mobileEdit.setText("13900000001");
        edit.findViewById(R.id.btn_right).performClick();
        // A number already on the card is refused with the same-number toast, checked before any
        // request.
        assertEquals(app.getString(R.string.samenumtip), ShadowToast.getTextOfLatestToast());

        edit.mobileEdit.setText("13900000022");
        edit.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("saved", edit::isFinishing);
        // The edit screen's result intent is handed to the family screen by hand, which then shows
        // the new third number.
        shadowOf(family).receiveResult(new Intent(app, FamilyNumEditActivity.class), Activity.RESULT_OK,
                shadowOf(edit).getResultIntent());
        AppTestSupport.await("the new number", () -> "13900000022".equals(family.phoneView3.getText().toString()));
    }

    @Test
    public void whiteListIsLoadedAddedEditedAndDeleted() throws Exception {
        WhiteListActivity list = open(settings(), R.id.whitelist_set_rl);
        // Exactly one white-list entry is loaded before anything is added.
        AppTestSupport.await("the list", () -> list.adapter.getItems() != null && list.adapter.getItems().size() == 1);

        WhiteListEditActivity add = open(list, R.id.image_btn_right);
        add.mobileEdit.setText("13800000002");
        add.findViewById(R.id.btn_right).performClick();
        awaitToast(app.getString(R.string.whitelist_save_hint));

        // Clears the launches queued so far, so the wait below returns the edit screen opened by
        // the item click and not an earlier one.
        shadowOf(list).clearNextStartedActivities();
        // A null view is enough to fire the list's item listener for position 0.
        list.listView.performItemClick(null, 0, 0);
        WhiteListEditActivity edit = AppTestSupport.start(AppTestSupport.awaitNextStarted(list));
        edit.mobileEdit.setText("13800000003");
        edit.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("edited", edit::isFinishing);

        // The edit screen changed the list it was handed; wait for the reload from the server.
        List<?> shown = list.adapter.getItems();
        // onResume is called directly to reload; comparing against shown lets the wait pass only
        // on a list from the server, not the one edited in place.
        list.onResume();
        AppTestSupport.await("two numbers", () -> list.adapter.getItems() != shown && list.adapter.getItems().size() == 2);
        // The edited entry keeps position 0.
        assertEquals("13800000003", list.adapter.getItems().get(0).getNumber());
        shadowOf(list.listView).populateItems();
        // The long-click listener is called directly for row 0, and the confirm dialog's positive
        // button deletes that row.
        list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.await("deleted", () -> list.adapter.getItems().size() == 1);
        // Only the number added earlier remains.
        assertEquals("13800000002", list.adapter.getItems().get(0).getNumber());
    }

    @Test
    public void muteRulesAreLoadedToggledAndATimerEdited() throws Exception {
        MuteModeActivity mute = open(settings(), R.id.miandarao_set_rl);
        CompoundButton switch1 = mute.findViewById(R.id.btn_switch1);
        // The rules have loaded once the first period text contains 08:00, and the first switch is
        // then on.
        AppTestSupport.await("the rules", () -> text(mute, R.id.shijianduaninfo).contains("08:00"));
        assertTrue(switch1.isChecked());

        switch1.setChecked(false);
        // Unchecking saves the rule through the switch listener; the stored timer-1 rule starting
        // with 0 shows it was saved as off.
        AppTestSupport.await("switched off", () -> LbsDataAccess.getInstance(app)
                .queryMuteMode(mute.student, MuteModeActivity.TIMER1_INDEX).getRule().startsWith("0"));

        MuteModeSetActivity set = open(mute, R.id.m_timer2);
        set.beginTimeView.setText("18:00");
        set.endTimeView.setText("17:00");
        set.findViewById(R.id.btn_right).performClick();
        // An end time before the begin time is refused by the screen's own check, so the toast is
        // asserted at once.
        assertEquals(app.getString(R.string.miandaraodianjishezhi_check_error), ShadowToast.getTextOfLatestToast());
        set.endTimeView.setText("20:00");
        // Toggles Saturday in the repeat days before the valid save.
        set.findViewById(R.id.rule_sat).performClick();
        set.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("saved", set::isFinishing);
        // onResume is called directly to reload, after which the second period shows the new begin
        // time.
        mute.onResume();
        AppTestSupport.await("the new times", () -> text(mute, R.id.shijianduaninfo2).contains("18:00"));
    }

    @Test
    public void schoolModeIsSwitchedOffAndTheRowStillShowsSchoolMode() throws Exception {
        // p_zhang's card card1002 is a school-mode card (type 0) with one timer
        MuteModeActivity mode = open(open(openLbs("p_zhang", "654321"), R.id.nav_settings), R.id.miandarao_set_rl);
        String on = app.getString(R.string.school_mode_on);
        // The repeat row shows the school-mode text once the rule has loaded.
        AppTestSupport.await("the rule", () -> on.equals(text(mode, R.id.chongfuinfo)));

        ((CompoundButton) mode.findViewById(R.id.btn_switch1)).setChecked(false);
        AppTestSupport.await("the saved rule reloaded", () -> LbsDataAccess.getInstance(app)
                .queryMuteMode(mode.student, MuteModeActivity.TIMER1_INDEX).getRule().startsWith("0"));
        // The row keeps the school-mode text after the switch turns off, while the stored rule now
        // starts with 0.
        assertEquals(on, text(mode, R.id.chongfuinfo));
    }

    @Test
    public void monitoringIsLoadedAndToggled() throws Exception {
        MonitorSwitch monitor = open(settings(), R.id.monitor_set_rl);
        CompoundButton sw = monitor.findViewById(R.id.btn_switch);
        // The state is loaded when the switch gets its listener.
        AppTestSupport.await("the state", () -> !sw.isChecked()
                && org.robolectric.util.ReflectionHelpers.getField(sw, "mOnCheckedChangeListener") != null);
        sw.setChecked(true);
        awaitToast(app.getString(R.string.set_success_tip));

        // Starting the same intent again builds a new screen, whose switch must show the state
        // saved above.
        MonitorSwitch again = AppTestSupport.start(monitor.getIntent());
        CompoundButton sw2 = again.findViewById(R.id.btn_switch);
        AppTestSupport.await("on", sw2::isChecked);
    }

    private static String updateText(ListView downloads, int row) {
        // Builds a fresh row view for the position through the adapter, so the text is read
        // without the list being laid out.
        return ((TextView) downloads.getAdapter().getView(row, null, downloads).findViewById(R.id.update)).getText().toString();
    }

    @Test
    public void offlineCityIsDownloadedViewedUpdatedAndDeleted() throws Exception {
        OfflineMap maps = open(settings(), R.id.lixianditu_set_rl);
        ExpandableListView cities = maps.findViewById(R.id.city_listview);
        // The province group is taken as the second to last group, so this index follows the order
        // of the city list.
        int hunan = cities.getExpandableListAdapter().getGroupCount() - 2;
        // the province row comes first, and every city follows it down to the last
        assertEquals("岳阳市", ((MKOLSearchRecord) cities.getExpandableListAdapter().getChild(hunan,
                cities.getExpandableListAdapter().getChildrenCount(hunan) - 1)).cityName);
        View changsha = cities.getExpandableListAdapter().getChildView(hunan, 1, false, null, cities); // row 0: the whole province
        changsha.performClick();
        // updateElements holds the downloaded cities; the new download lands at index 1, after the
        // city already on the device.
        assertEquals("长沙市", maps.updateElements.get(1).cityName);
        AppTestSupport.await("downloaded", () -> {
            // Download progress moves on main-looper time, so each poll idles the looper 200 ms
            // before reading the ratio, until it reaches 100.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return maps.offlineMapManager.getUpdateInfo(158).ratio == 100;
        });

        maps.downloadTab.performClick();
        ListView downloads = maps.findViewById(R.id.download_listview);
        // the device holds 湘潭市 at an older version: its row offers 更新, which downloads it again
        assertEquals("湘潭市", maps.updateElements.get(0).cityName);
        assertEquals(app.getString(R.string.offlinemap_update_avilable), updateText(downloads, 0));
        downloads.performItemClick(null, 0, 0);
        // The row's dialog offers actions; the first item starts the update.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppTestSupport.await("updated", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return maps.offlineMapManager.getUpdateInfo(313).ratio == 100;
        });
        // After the update the other city comes first, and the updated city, now at row 1, no
        // longer offers an update.
        assertEquals("长沙市", maps.updateElements.get(0).cityName);
        assertEquals(app.getString(R.string.offlinemap_update_unavilable), updateText(downloads, 1));

        downloads.performItemClick(null, 0, 0);
        // On this row the first dialog item opens the map viewer with the city name as an extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent show = shadowOf(maps).getNextStartedActivity();
        assertEquals("长沙市", show.getStringExtra("city_name"));
        OfflineMapShow shown = AppTestSupport.start(show);
        assertEquals("长沙市", text(shown, R.id.title));

        downloads.performItemClick(null, 0, 0);
        // The second dialog item deletes the city: one entry remains and its update info is gone.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, maps.updateElements.size());
        assertNull(maps.offlineMapManager.getUpdateInfo(158));
    }

    /** Taps the list row that shows the area, at the position the list gives it. */
    private static void tapArea(CustomAreaListActivity areas, String name) {
        for (int position = 0; position < areas.listView.getCount(); position++) {
            Object area = areas.listView.getItemAtPosition(position);
            // Rows that are not CircleAreaTable entries are skipped by the type check, and the
            // match is by area name.
            if (area instanceof CircleAreaTable && name.equals(((CircleAreaTable) area).getArea_name())) {
                areas.listView.performItemClick(null, position, 0);
                return;
            }
        }
        // No row carries the name, so the test fails here.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void safeAreaIsListedAddedViewedAndDeleted() throws Exception {
        CustomAreaListActivity areas = open(settings(), R.id.safearea_set_rl);
        // One area is listed before anything is added.
        AppTestSupport.await("the areas", () -> areas.areaList != null && areas.areaList.size() == 1);

        CustomCycleAreaActivity add = open(areas, R.id.btn_right);
        // Calls the map click listener directly with coordinates in millionths of a degree; this
        // enables the radius bar and fills in a place name asynchronously.
        add.touchListener.onMapClick(new GeoPoint(28200000, 112970000));
        assertTrue(add.seekBar.isEnabled());
        AppTestSupport.await("the place name", () -> add.areaNameInput.getText().length() > 0);
        add.seekBar.setProgress(11); // 300 m
        add.areaNameInput.setText("家");
        add.rightButton.performClick();
        AppTestSupport.await("saved", add::isFinishing);
        // The add screen's result intent is handed back to the list by hand, which then holds two
        // areas.
        shadowOf(areas).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        AppTestSupport.await("two areas", () -> areas.areaList.size() == 2);

        // each row's actions act on the tapped area
        tapArea(areas, "学校");
        // The first dialog item opens the tapped area, whose name becomes the viewer's title.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        CustomCycleAreaActivity view = AppTestSupport.start(AppTestSupport.awaitNextStarted(areas));
        assertEquals("学校", text(view, R.id.title));

        tapArea(areas, "家");
        // The second dialog item deletes the tapped area, leaving only the other one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AppTestSupport.await("deleted", () -> areas.areaList.size() == 1);
        assertEquals("学校", areas.areaList.get(0).getArea_name());
    }

    @Test
    public void messageRecordPagesThePushedRecords() throws Exception {
        SettingMoreActivity more = settings();
        PingAnTongUserTable card = more.user;
        // Inserts twelve rows straight into the local table for the selected card, with minutes 00
        // to 11, so message 11 is the newest.
        for (int i = 0; i < 12; i++) {
            SettingResultTable row = new SettingResultTable();
            row.setCardId(card.getCardid());
            row.setUserId(card.getUserId());
            row.setMsg("设置成功 " + i);
            row.setTime(String.format("2024-09-02 10:%02d:00", i));
            LbsDataAccess.getInstance(app).insertOrUpdate(SettingResultTable.class, row);
        }
        PushHistoryActivity history = open(more, R.id.rl_msg_record);
        // Header views are subtracted from the count; the first page holds ten rows, newest first
        // at position 1 after the header.
        AppTestSupport.await("the first page", () -> history.listView.getCount() - history.listView.getHeaderViewsCount() == 10);
        assertEquals("设置成功 11", ((SettingResultTable) history.listView.getItemAtPosition(1)).getMsg());
        // The count must still be ten after reloadTwice, so reloading does not add rows.
        assertEquals(10, AppTestSupport.reloadTwice(() -> history.listView.getCount() - history.listView.getHeaderViewsCount()));
        // Pulling to refresh loads the next page, and the remaining two rows bring the count to
        // twelve.
        history.onRefresh(history.pullListView);
        AppTestSupport.await("the next page", () -> history.listView.getCount() - history.listView.getHeaderViewsCount() == 12);
        // With rows shown, the empty notice is not visible.
        assertFalse(history.findViewById(R.id.push_nothing).getVisibility() == View.VISIBLE);
    }
}
