package com.welvenix.funopenblindbox;

import android.app.Activity;
import android.content.Intent;

import com.welvenix.funopenblindbox.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The README's start command (`mvn -q test -Dtest=AppStart`): starts the stub server from stubs/, launches the
 * launcher activity under Robolectric and prints what the first screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        AppTestSupport.freshServer();
        Activity screen = AppTestSupport.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        while (next != null) {
            try {
                screen = AppTestSupport.launch(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            next = Shadows.shadowOf(screen).getNextStartedActivity();
        }
        AppTestSupport.await("first screen", () -> true);
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        System.out.println("It shows: " + AppTestSupport.screen(screen));
    }
}
