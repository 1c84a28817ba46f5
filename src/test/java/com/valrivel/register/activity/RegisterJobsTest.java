/*
 * Drives student-card registration under Robolectric, from the sign-in screen's register button to
 * the new account's first sign-in, and the card swap from the location settings. Each step clicks
 * the current screen, then takes the next queued intent that names a component, dropping the
 * permission request's intents, and starts it. Server answers such as the SMS code, the scan check
 * and the closed registration come through ServiceRoutes, while the choices made land in
 * AccountStore, RegionStore, SchoolStore and SnStore. The helpers chain in order: register,
 * enterAccount, toCity and toReview each go on from the screen where the previous one stopped.
 */
package com.valrivel.register.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.StartAppRun;
import com.obteria.macyandlarry.activity.SignInActivity;
import com.obteria.macyandlarry.util.AppConfig;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.valrivel.common.permission.RxPermissions;
import com.valrivel.lbs.db.UserInfoDao;
import com.valrivel.lbs.net.LbsApi;
import com.valrivel.lbs.ui.activity.LbsActivity;
import com.valrivel.lbs.ui.activity.SettingMoreActivity;
import com.valrivel.register.adapter.SchoolAdapter;
import com.valrivel.register.entity.GradeInfo.ClassInfo;
import com.valrivel.register.storage.AccountStore;
import com.valrivel.register.storage.DomainStore;
import com.valrivel.register.storage.RegionStore;
import com.valrivel.register.storage.SchoolStore;
import com.valrivel.register.storage.SnStore;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import standin.ServiceRoutes;

/** Registration of a student card, from the sign-in screen's "register" to the new account's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    /**
     * The parent's mobile is both the SMS recipient and the new account's name at sign-in.
     */
    private static final String PARENT = "13900000099";

    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
        // Clears RxPermissions' static singleton by reflection so no permission state from an
        // earlier test carries into this one.
        Field f = RxPermissions.class.getDeclaredField("sSingleton");
        f.setAccessible(true);
        f.set(null, null);
        // The chosen school is held statically, so it is reset for the same reason.
        SchoolAdapter.currentSchool = null;
    }

    /** The next screen of the app that was started (the system's permission dialog is skipped). */
    private static Intent started() {
        Intent next;
        // Intents with no component, such as the system permission request, are dropped; null
        // means the queue is empty.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    private static <T extends Activity> T next() throws Exception {
        final Intent[] next = new Intent[1];
        // The array cell carries the found intent out of the lambda, which may only capture
        // effectively final locals.
        AppTestSupport.await("a started screen", () -> (next[0] = started()) != null);
        return AppTestSupport.start(next[0]);
    }

    private interface Step {
        void run() throws Exception;
    }

    private static String toastAfter(Step action) throws Exception {
        // Resets the toasts first, so only a toast raised by this action ends the wait.
        ShadowToast.reset();
        action.run();
        AppTestSupport.await("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void click(ListView list, int position) throws Exception {
        // The lists fill from server replies, so this waits until the adapter has a row at the
        // position.
        AppTestSupport.await("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // The position doubles as the row id.
        list.performItemClick(null, position, position);
    }

    /** Sign-in screen, "register", the permission system dialog answered. */
    private void register(boolean grant) throws Exception {
        Activity signIn = StartAppRun.launch();
        signIn.findViewById(R.id.register).performClick();
        AppTestSupport.pickFirstArea();
        Activity ask = next();
        String[] permissions = ask.getIntent().getStringArrayExtra("permissions");
        int[] results = new int[permissions.length];
        // Every requested permission gets the same answer, chosen by grant.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The answer is delivered straight to the permission screen's callback with request code
        // 42.
        ask.onRequestPermissionsResult(42, permissions, results);
    }

    private AcountInfoActivity enterAccount() throws Exception {
        register(true);
        ((ScanActivity) next()).handleDecode("xxxxx64|data=SN20240001");
        // A decoded scan leads to the account screen, whose fields are filled below.
        AcountInfoActivity account = next();
        ((EditText) account.findViewById(R.id.et_student_mobile)).setText("13700000099");
        ((EditText) account.findViewById(R.id.et_student_name)).setText("王小明");
        ((EditText) account.findViewById(R.id.et_parent_mobile1)).setText(PARENT);
        // Sending the code needs the fields above; the sent-code toast is awaited.
        assertEquals("验证码已发送", toastAfter(() -> account.findViewById(R.id.btn_send_code).performClick()));
        return account;
    }

    private SelectCityActivity toCity() throws Exception {
        AcountInfoActivity account = enterAccount();
        ((EditText) account.findViewById(R.id.et_verify_code)).setText(ServiceRoutes.get().lastSmsCode(PARENT));
        // The code read back from ServiceRoutes is correct, so saving moves on to the city screen.
        account.findViewById(R.id.btn_right).performClick();
        return next();
    }

    /** The first school of the first stage, then class 2 of grade 5. */
    private void pickSchoolAndClass() throws Exception {
        SelectSchoolActivity school = next();
        ViewGroup pager = (ViewGroup) school.findViewById(R.id.view_pager);
        ListView[] schools = new ListView[1];
        AppTestSupport.await("the schools", () -> pager.getChildCount() > 0
                && (schools[0] = (ListView) pager.getChildAt(0).findViewById(android.R.id.list)).getCount() > 0);
        click(schools[0], 0);
        school.findViewById(R.id.btn_right).performClick();
        SelectClassActivity cls = next();
        // Grade row 0, then class row 0 under it.
        click(cls.parentListView, 0);
        click((ListView) cls.findViewById(R.id.lv_child), 0);
        // another grade drops the class checked under the first one
        click(cls.parentListView, 1);
        // With grade row 1 selected and no class checked under it, saving is refused with a
        // choose-class toast.
        assertEquals("请选择班级", toastAfter(() -> cls.findViewById(R.id.btn_right).performClick()));
        // Class row 0 of grade row 1 is the pick the later test reads back as grade and class
        // codes 502.
        click((ListView) cls.findViewById(R.id.lv_child), 0);
        cls.findViewById(R.id.btn_right).performClick();
    }

    private void toReview() throws Exception {
        SelectCityActivity city = toCity();
        click(city.parentListView, 0);
        city.findViewById(R.id.btn_right).performClick();
        pickSchoolAndClass();
    }

    @Test
    public void registerAppliesTheDefaultDomainAsksTheGrantThenThePermissionsBeforeTheScan() throws Exception {
        // With no domain list loaded, registration applies the default domain, which the host
        // assertions below check.
        SignInActivity.domainList = null;
        register(true);
        assertEquals(ScanActivity.class, next().getClass());
        // the area picked on the way (the list fetched from the server) is saved
        assertEquals("长沙市", PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "area_name"));
        assertEquals("http://127.0.0.1", PreferenceUtil.getString(RuntimeEnvironment.getApplication(), "host_api"));
        assertEquals(AppConfig.serverHost, DomainStore.getInstance().getDomain(RuntimeEnvironment.getApplication()).getApi_url());

        // Drains any screen still queued, so the null check after the refused run sees only what
        // that run started.
        started();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_camara_refuse_for_regist),
                toastAfter(() -> register(false)));
        assertNull(started());

        // the area has closed this registration: the server's answer, no permission asked
        ServiceRoutes.get().closeRegistration("yjtStudyCard");
        // Registration closed by the server is refused in a dialog before any permission is asked.
        StartAppRun.launch().findViewById(R.id.register).performClick();
        AppTestSupport.pickFirstArea();
        AppTestSupport.await("the refusal", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.showinfo) != null);
        assertEquals("该业务暂未开放注册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showinfo)).getText().toString());
        assertNull(started());
    }

    @Test
    public void aScannedCardIsCheckedAndSavedAWrongOneShowsTheServersMessage() throws Exception {
        register(true);
        ScanActivity scan = next();
        ((EditText) scan.findViewById(R.id.sn)).setText("SN10010001");
        // A card already registered gets the server's message and nothing is saved.
        assertEquals("该学生证已注册", toastAfter(() -> scan.findViewById(R.id.btn_search).performClick()));
        assertNull(SnStore.getInstance().getSnInfo(scan));

        // A decoded scan fills the SN field and saves the card info, card2001.
        scan.handleDecode("xxxxx64|data=SN20240001");
        assertEquals(AcountInfoActivity.class, next().getClass());
        assertEquals("card2001", SnStore.getInstance().getSnInfo(scan).card_id);
        assertEquals("SN20240001", ((EditText) scan.findViewById(R.id.sn)).getText().toString());
    }

    @Test
    public void theAccountIsSavedOnceTheSmsCodeIsRight() throws Exception {
        AcountInfoActivity account = enterAccount();
        ((EditText) account.findViewById(R.id.et_verify_code)).setText(ServiceRoutes.get().lastSmsCode(PARENT) + "9");
        // A wrong code, the right one with a 9 appended, is refused and no account is stored.
        assertEquals("验证码不正确", toastAfter(() -> account.findViewById(R.id.btn_right).performClick()));
        assertNull(AccountStore.getInstance().getAccountInfo(account));

        ((EditText) account.findViewById(R.id.et_verify_code)).setText(ServiceRoutes.get().lastSmsCode(PARENT));
        account.findViewById(R.id.btn_right).performClick();
        assertEquals(SelectCityActivity.class, next().getClass());
        assertEquals("王小明", AccountStore.getInstance().getAccountInfo(account).getStudentrealname());
    }

    @Test
    public void cityWithAreasNeedsOneThenSchoolByStageAndClassAreSaved() throws Exception {
        SelectCityActivity city = toCity();
        click(city.parentListView, 1);
        // City row 1 has areas, so saving without one picked is refused.
        assertEquals("请选择地区", toastAfter(() -> city.findViewById(R.id.btn_right).performClick()));
        click((ListView) city.findViewById(R.id.lv_child), 0);
        click(city.parentListView, 0);
        city.findViewById(R.id.btn_right).performClick();
        assertEquals("芙蓉区", new RegionStore().getCity(city).areaname);
        // the area picked under the other city is not kept
        assertNull(new RegionStore().getArea(city));

        pickSchoolAndClass();
        assertEquals(ShowAllInputInfoActivity.class, next().getClass());
        assertEquals("长沙市实验小学", SchoolStore.getInstance().getSchool(city).schoolName);
        ClassInfo saved = SchoolStore.getInstance().getClassInfo(city);
        // Grade and class codes joined give 502, from grade row 1 and class row 0.
        assertEquals("502", saved.gradeCode + saved.classCode);
    }

    @Test
    public void reviewRegistersTheCardAndTheNewAccountSignsIn() throws Exception {
        toReview();
        ShowAllInputInfoActivity review = next();
        review.findViewById(R.id.btn_right).performClick();
        AppTestSupport.await("the result dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.showinfo) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result dialog names the parent mobile and offers to sign in at once, without the
        // never-show-again box.
        assertTrue(((TextView) dialog.findViewById(R.id.showinfo)).getText().toString().contains(PARENT));
        assertEquals("立即登录", ((TextView) dialog.findViewById(R.id.lijidenglu)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.cb_tip_never).getVisibility());
        dialog.findViewById(R.id.lijidenglu).performClick();
        // Choosing to sign in finishes the review screen.
        assertTrue(review.isFinishing());

        AppTestSupport.signIn(PARENT, "000099");
        assertEquals(PARENT, UserSession.getUser(RuntimeEnvironment.getApplication()).getRegisterName());
        // The new account signs in under the parent mobile, with user type 2.
        assertEquals("2", UserSession.getUser(RuntimeEnvironment.getApplication()).getType());
    }

    @Test
    public void changingTheCardFromTheLocationSettingsReplacesItAndOpensTheMap() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        Context app = RuntimeEnvironment.getApplication();
        // Fetches and stores the card list directly, then waits until user 20003 is stored, since
        // the settings screen is opened with that user as its student extra.
        LbsApi.getInstance().getCardInfoList(app, null, null, bean -> UserInfoDao.getInstance().saveCardInfos(app, bean.getData()), null);
        AppTestSupport.await("the cards", () -> UserInfoDao.getInstance().getUserByUserId(app, "20003") != null);
        Intent open = new Intent(app, SettingMoreActivity.class);
        open.putExtra("student", UserInfoDao.getInstance().getUserByUserId(app, "20003"));
        Activity settings = AppTestSupport.start(open);
        settings.findViewById(R.id.huanji_set_rl).performClick();
        ScanActivity scan = next();
        ((EditText) scan.findViewById(R.id.sn)).setText("SN20240001");
        // Entering a new SN replaces the card, and the stored user now carries that SN as its card
        // id.
        assertEquals("更换成功", toastAfter(() -> scan.findViewById(R.id.btn_search).performClick()));
        assertEquals("SN20240001", UserInfoDao.getInstance().getUserByUserId(scan, "20003").getCardid());

        // The success dialog's button leads on to the map.
        ShadowDialog.getLatestDialog().findViewById(R.id.lijidenglu).performClick();
        Activity[] map = new Activity[1];
        // The map asks for the new card's position (by its SN): it has none yet.
        assertEquals("暂无位置信息", toastAfter(() -> map[0] = next()));
        assertEquals(LbsActivity.class, map[0].getClass());
    }
}
