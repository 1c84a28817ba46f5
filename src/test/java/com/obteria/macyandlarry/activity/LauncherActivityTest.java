/*
 * Checks under Robolectric that starting the app with no saved user ends on the sign-in screen,
 * judged by the class of the activity launched.
 */
package com.obteria.macyandlarry.activity;

import static org.junit.Assert.assertEquals;

import com.obteria.macyandlarry.StartAppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void withoutSavedUserTheLauncherLandsOnSignIn() throws Exception {
        assertEquals(SignInActivity.class, StartAppRun.launch().getClass());
    }
}
