package net.QUAROLIA.EmeraldEmployeesApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app: its launcher activity under Robolectric, against the stand-in portal on -Dportal.port, and prints
 * each screen it shows. With -Dlogin=CODE -Dpassword=PASS it logs in and goes on to the screen that opens.
 * Run by the README's start command only (its name keeps it out of `mvn test`).
 */
public class StartApp extends PortalTestBase {

    @Test
    public void start() {
        Intent launch = launcher();
        Activity screen = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        print(screen);
        if (System.getProperty("login") == null) return;
        ((EditText) screen.findViewById(R.id.editTextUsername)).setText(System.getProperty("login"));
        ((EditText) screen.findViewById(R.id.editTextPassword)).setText(System.getProperty("password", ""));
        screen.findViewById(R.id.buttonLogin).performClick();
        final Activity login = screen;
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        if (!login.isFinishing()) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        print(Robolectric.buildActivity(Mainpage.class, next).setup().get());
        System.out.println("Logged in as " + SharedPrefManager.getInstance(login).getUser().getEmp_name());
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
