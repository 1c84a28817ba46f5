/*
 * Robolectric tests that drive the sign-in screen from StartAppRun.launch() through several flows:
 * a normal teacher sign-in, an unknown account, an account with two roles, the forgot-password web
 * page, the area list loaded in the background, an empty password and a second launch after
 * sign-in. Work that finishes after a click is waited for with AppTestSupport.await on a
 * condition. Results are read from the started Intent, the latest toast, the UserSession user and
 * database rows.
 */
package com.obteria.macyandlarry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obteria.macyandlarry.AppTestSupport;
import com.obteria.macyandlarry.StartAppRun;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.util.PreferenceUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.zzvcom.eduxin.hunan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * AppTestSupport.server() is called before every test so that requests made by the app and by
     * page() have a server to reach; the returned object is not kept here.
     */
    @Before
    public void setUp() throws Exception {
        AppTestSupport.server();
    }

    @Test
    public void teacherSignsInSyncsTheAddressBookAndGetsTheGuideOnFirstUse() throws Exception {
        // AppTestSupport.signIn returns the Intent the sign-in screen started next, so the checks
        // below read where sign-in led.
        Intent next = AppTestSupport.signIn("t_wang", "123456");

        assertEquals(NavigateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("type"));
        assertEquals("10001", UserSession.getUser(RuntimeEnvironment.getApplication()).getUserId());
        // Selecting with limit 1 makes hasRows a plain non-empty check on the synced friend table.
        assertEquals(true, DbHelper.getInstance(RuntimeEnvironment.getApplication())
                .hasRows("select * from t_groupFriend limit 1"));
    }

    @Test
    public void unknownAccountShowsTheToastAndStaysSignedOut() throws Exception {
        Activity signIn = StartAppRun.launch();
        ((EditText) signIn.findViewById(R.id.uname)).setText("nobody");
        ((EditText) signIn.findViewById(R.id.pword)).setText("123456");
        signIn.findViewById(R.id.submit).performClick();

        // The toast comes only after the sign-in answer arrives, so it is awaited rather than read
        // straight after the click.
        AppTestSupport.await("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("当前用户不存在!", ShadowToast.getTextOfLatestToast());
        // A failed sign-in must leave no user in the session.
        assertNull(UserSession.getUser(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void severalRolesArePickedFromTheListThenSignedIn() throws Exception {
        Activity signIn = StartAppRun.launch();
        ((EditText) signIn.findViewById(R.id.uname)).setText("13900000001");
        ((EditText) signIn.findViewById(R.id.pword)).setText("123456");
        signIn.findViewById(R.id.submit).performClick();

        // This account has two roles, so a popup list is shown instead of signing in at once.
        AppTestSupport.await("the role list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        android.widget.ListView roles = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(2, roles.getAdapter().getCount());
        // Clicking position 1, the second role, must sign in as user 20002.
        roles.performItemClick(roles.getAdapter().getView(1, null, roles), 1, 1);

        // The session user is read only after sign-in has started its next screen.
        AppTestSupport.awaitNextStarted(signIn);
        assertEquals("20002", UserSession.getUser(RuntimeEnvironment.getApplication()).getUserId());
    }

    /** What the web view gets at the address: the page, or the answer to the form posted to it. */
    private static String page(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // A null form makes a plain GET; otherwise setDoOutput turns the request into a POST that
        // carries the UTF-8 form bytes.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The whole body is read and decoded as UTF-8 so the test can search it for markup or
        // text.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void forgotPasswordOpensTheAreasTmsPageWhichResetsThePassword() throws Exception {
        Activity signIn = StartAppRun.launch();
        signIn.findViewById(R.id.tv_forget_pwd).performClick();

        // The click must start the web view activity directly, and that Intent carries the page
        // address in its "url" extra.
        Intent web = shadowOf(signIn).getNextStartedActivity();
        assertEquals(ZiYuanWebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = web.getStringExtra("url");
        assertEquals("http://127.0.0.1/tms/ucUser/forgetPwdUxin.do", url);
        // A GET returns the reset form, which has a new_password field.
        assertTrue(page(url, null).contains("name=\"new_password\""));
        // Posting user name, mobile and new password to the same address returns the confirmation
        // text.
        assertTrue(page(url, "user_name=p_zhang&mobile=13900000003&new_password=abc123").contains("密码已重置"));

        // Signing in with the new password proves the reset took effect on the server.
        AppTestSupport.signIn("p_zhang", "abc123");
        assertEquals("20003", UserSession.getUser(RuntimeEnvironment.getApplication()).getUserId());
    }

    @Test
    public void theSignInScreenLoadsTheAreaListInTheBackground() throws Exception {
        // domainList is static, so a list left by an earlier test is cleared first and cannot
        // satisfy the await on its own.
        SignInActivity.domainList = null;
        StartAppRun.launch();
        AppTestSupport.await("the area list", () -> SignInActivity.domainList != null && !SignInActivity.domainList.isEmpty());
    }

    @Test
    public void emptyFieldSendsNothing() throws Exception {
        Activity signIn = StartAppRun.launch();
        ((EditText) signIn.findViewById(R.id.uname)).setText("t_wang");
        // Only the user name is filled, so the password field is empty.
        signIn.findViewById(R.id.submit).performClick();

        // The toast is checked straight after the click, so the empty check happens before any
        // request is sent.
        assertEquals(signIn.getString(R.string.empty_account), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void aSecondStartGoesStraightToTheMainScreen() throws Exception {
        AppTestSupport.signIn("p_zhang", "654321");
        // With a saved session and this flag set to false, the next launch must land on
        // MainActivity with its tab host built.
        com.obteria.macyandlarry.util.PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "is_frist_parent_use", false);

        Activity landed = StartAppRun.launch();
        assertEquals(MainActivity.class, landed.getClass());
        assertNotNull(((MainActivity) landed).tabHost);
    }
}
