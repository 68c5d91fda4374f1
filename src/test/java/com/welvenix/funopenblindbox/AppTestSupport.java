package com.welvenix.funopenblindbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.welvenix.funopenblindbox.mvp.view.activity.login.OtherLoginActivity;
import com.welvenix.funopenblindbox.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared helpers for the screen tests: the stub server on the port the app's setting names, waiting for
 * answers that arrive on the main looper, and finding views by their text as a user would.
 */
public final class AppTestSupport {

    public static StubServer server;

    private AppTestSupport() {
    }

    /**
     * Starts a fresh stub server (fresh seed state) on the port of R.string.api_base_url, with a fresh default
     * EventBus: screens of earlier tests are never destroyed and would otherwise still get the events.
     */
    public static StubServer freshServer() {
        if (server != null) {
            server.stop();
        }
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        server = StubServer.start(URI.create(base).getPort());
        return server;
    }

    /** Runs main-looper work until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next screen the given one started, opened as the user would see it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    /** Every visible text on the screen, top to bottom. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static String screen(Activity a) {
        return String.join(" | ", texts(a.getWindow().getDecorView()));
    }

    /** Clicks the visible view whose text is exactly the given one. */
    public static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) {
            throw new AssertionError("no view with text " + text + " in " + texts(root));
        }
        click(v);
    }

    /** A user's tap: later than the app's fast-click window after the previous one. */
    public static void click(View v) {
        try {
            Thread.sleep(510); // past ActivityNavigator.isFastClick's 500 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in on the phone login screen with the SMS code the server sent, as a user would. */
    public static void loginAs(String phone) {
        OtherLoginActivity login = launch(OtherLoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        click(login.findViewById(R.id.time));
        await("sms code", () -> server.smsCodeFor(phone) != null);
        type(login, R.id.et_password, server.smsCodeFor(phone));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        await("login", () -> !SpUtils.getString("token", "").isEmpty());
    }

    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
