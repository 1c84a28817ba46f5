package com.obteria.macyandlarry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obteria.macyandlarry.base.ApiRequestHelper;
import com.obteria.macyandlarry.database.DbHelper;
import com.obteria.macyandlarry.util.UserCacheUtil;
import com.obteria.macyandlarry.util.UserSession;
import com.obteria.macyandlarry.service.socket.SocketManager;
import com.zzvcom.eduxin.hunan.R;

import org.java_websocket.client.WebSocketClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * What the app tests share: the stand-in server (started once, reset for each test), waiting
 * while the app's requests and tasks finish, and signing in from the app's start.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the stand-in server once and resets its state, and clears what the app keeps in
     * statics from an earlier test (Robolectric makes a new application for each test).
     */
    public static StandInServer server() throws Exception {
        StandInServer server = StandInServer.start();
        server.reset();
        clearStatic(DbHelper.class, "instance", null);
        clearStatic(com.valrivel.lbs.db.LbsDataAccess.class, "instance", null);
        // Contexts the app captures once per process; each test has a new application.
        clearStatic(ApiRequestHelper.class, "appContext", RuntimeEnvironment.getApplication());
        clearStatic(UserCacheUtil.class, "context", RuntimeEnvironment.getApplication());
        WebSocketClient client = SocketManager.getInstance().getClient();
        if (client != null) {
            client.closeBlocking();
        }
        return server;
    }

    private static void clearStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper (where Volley and the tasks deliver) until the condition holds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Two new-message broadcasts at once (CHATLIST with state), so the live screens reload twice;
     * returns the rows counted once both reloads are done.
     */
    public static int reloadTwice(Callable<Integer> rows) throws Exception {
        for (int i = 0; i < 2; i++) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent("com.obteria.macyandlarry.activity.CHATLIST").putExtra("state", "haveMessage"));
        }
        await("the reload", () -> rows.call() > 0);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        return rows.call();
    }

    /** Waits for the screen to start another one and returns the intent it used. */
    public static Intent awaitNextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        await("a screen started from " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Picks the first area of the area picker that the sign-in screen shows. */
    public static void pickFirstArea() throws Exception {
        await("the area picker", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        GridView areas = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.gridViewArea);
        areas.performItemClick(areas.getAdapter().getView(0, null, areas), 0, 0);
    }

    /**
     * From the launcher's sign-in screen, signs in with the account (picking the first role when
     * the account has several) and returns the next intent.
     */
    public static Intent signIn(String account, String password) throws Exception {
        final Activity signIn = StartAppRun.launch();
        // A screen of the test before may have opened its database on the launch's first idle (a late post).
        clearStatic(DbHelper.class, "instance", null);
        ((EditText) signIn.findViewById(R.id.uname)).setText(account);
        ((EditText) signIn.findViewById(R.id.pword)).setText(password);
        final PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        signIn.findViewById(R.id.submit).performClick();
        final Intent[] next = new Intent[1];
        await("signed in or the roles", () -> (next[0] = shadowOf(signIn).getNextStartedActivity()) != null
                || shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        if (next[0] == null) {
            ListView roles = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            roles.performItemClick(roles.getAdapter().getView(0, null, roles), 0, 0);
            next[0] = awaitNextStarted(signIn);
        }
        // The profile reloaded after sign-in replaces the stored user (without the sign-in flag).
        await("the profile saved after sign-in", () -> UserSession.getUser(signIn) == null
                || UserSession.getUser(signIn).getFlag_of_updating() == null);
        return next[0];
    }
}
