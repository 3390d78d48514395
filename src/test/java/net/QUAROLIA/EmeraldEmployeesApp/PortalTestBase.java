package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import portal.Portal;

/**
 * Starts a fresh stand-in portal for each test (or uses the one on -Dportal.port) and points the app's http URLs
 * at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PortalTestBase {

    HttpServer portal;
    Portal data = new Portal();

    @Before
    public void startPortal() throws Exception {
        String port = System.getProperty("portal.port");
        if (port == null) {
            portal = data.serve(0);
            port = String.valueOf(portal.getAddress().getPort());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        newProcess();
    }

    /** Clears what the process kept and starts the application again, as when Android rebuilds a screen first. */
    static void newProcess() throws Exception {
        // SharedPrefManager keeps the first context it was given; each test has a new application
        for (String name : new String[]{"mInstance", "mCtx"}) {
            Field field = SharedPrefManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void stopPortal() {
        if (portal != null) portal.stop(0);
    }

    /** Stores the user as LoginActivity does after the portal accepted it. */
    static void signIn(String name, String code, String level, String grCode) {
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication())
                .userLogin(new User(name, code, grCode, "N", level, grCode, "FACTORY"));
    }

    /** Adds a request to the portal's data, as one applied through the app. */
    Portal.Request request(String table, String empcode, String empname, String reason, int status) {
        Portal.Request r = new Portal.Request();
        r.id = data.requests.size() + 1;
        r.table = table;
        r.empcode = empcode;
        r.empname = empname;
        r.fromdate = r.todate = "2026-12-" + (10 + r.id);
        r.leaveType = table.equals("leave") ? "CL" : "";
        r.fromtime = r.totime = r.place = "";
        r.reason = reason;
        r.level1 = "E300";
        r.status = status;
        data.requests.add(r);
        return r;
    }

    /** The intent that starts the app: the launcher activity of the manifest. */
    static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    /** Runs the main looper until the condition holds, as replies from the portal arrive on it. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static void settle() {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Clicks the view that shows the text, as a button without an id (android:onClick) is clicked. */
    static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** Waits for the approver's device id, which the apply screens look up when they open. */
    static void awaitDeviceId(Activity activity) {
        await(() -> !activity.getSharedPreferences("MyPrefs", 0).getString("deviceid", "").isEmpty());
    }

    /** Lays the list out as the screen would and returns its rows. */
    static RecyclerView rows(Activity activity, int id, int count) {
        RecyclerView list = activity.findViewById(id);
        await(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    static void clickOk() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fetches a URL of the app through the same proxy, as its WebView would. */
    String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
