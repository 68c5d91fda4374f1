/*
 * Checks the cold start with a fresh server and no saved token. The launcher intent sends
 * MainActivity to WxLoginActivity and finishes it, and the login button and agreement checkbox are
 * shown.
 */
package com.welvenix.funopenblindbox;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;
import com.welvenix.funopenblindbox.mvp.view.activity.login.WxLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherWithoutTokenShowsLogin() {
        AppTestSupport.freshServer();
        MainActivity main = AppTestSupport.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        WxLoginActivity login = AppTestSupport.follow(main, WxLoginActivity.class);
        // Home does not stay open under the login screen.
        assertTrue(main.isFinishing());
        assertTrue(login.findViewById(R.id.btn_login).isShown());
        assertTrue(login.findViewById(R.id.checkbox).isShown());
    }
}
