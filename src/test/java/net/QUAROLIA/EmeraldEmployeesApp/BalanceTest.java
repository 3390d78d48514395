/*
 * Robolectric tests for the read-only screens: leave balance, this month's summary, canteen
 * booking and bill, payslip, the on-duty close list and topic subscription. Each test seeds portal
 * data, signs in and opens a screen. It then reads either the screen's RecyclerView rows or the
 * HTML behind a WebView, fetched again from the URL the view last loaded.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import portal.Portal;

public class BalanceTest extends PortalTestBase {

    /** An approved leave of the user's that starts today. */
    void leaveToday(String type, double days) {
        // Each call adds a new request, so two calls give two separate leaves for today.
        Portal.Request leave = request("leave", "E100", "Asha Rao", "Rest", 1);
        leave.leaveType = type;
        leave.days = days;
        leave.fromdate = leave.todate = ApplyTest.TODAY;
    }

    String page(Activity activity, int webView) throws Exception {
        // Reads the page a WebView was told to load by fetching the same URL.
        return fetch(shadowOf((WebView) activity.findViewById(webView)).getLastLoadedUrl());
    }

    @Test
    public void leaveBalanceShowsTheYearTheMonthAndTheMonthPage() throws Exception {
        leaveToday("CL", 2);
        leaveToday("EL", 1);
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Leavebalance activity = open(Leavebalance.class);
        RecyclerView year = rows(activity, R.id.recylcerView, 1);
        // Two CL days taken leave a balance of 12.0 - 2.0 = 10.0.
        assertEquals("12.0", text(year, 0, R.id.txtcl));
        assertEquals("2.0", text(year, 0, R.id.txtusedcl));
        assertEquals("10.0", text(year, 0, R.id.txtbalancecl));
        assertEquals("14.0", text(year, 0, R.id.txtbalanceel));
        assertEquals("2.0", text(rows(activity, R.id.recylcerView1, 1), 0, R.id.cl));
        // The month page lists CL with 2 days as one table row.
        assertTrue(page(activity, R.id.webview1).contains("<td>CL</td><td>2</td>"));
    }

    @Test
    public void thisMonthCountsDaysToWorkLeavesAndWeekOffs() {
        leaveToday("CL", 1);
        leaveToday("LP", 2);
        signIn("Asha Rao", "E100", "E300", "STAFF");
        RecyclerView month = rows(open(LeaveCurrent_Activity.class), R.id.recylcerView1, 1);
        double toWork = Double.parseDouble(text(month, 0, R.id.totalworking));
        double weekOffs = Double.parseDouble(text(month, 0, R.id.woff));
        // Working days and week offs together must cover every day of the current month.
        assertEquals(LocalDate.now().lengthOfMonth(), toWork + weekOffs, 0);
        assertEquals("1.0", text(month, 0, R.id.cl));
        // The LP leave appears under the lop column.
        assertEquals("2.0", text(month, 0, R.id.lop));
        assertEquals("0.0", text(month, 0, R.id.el));
    }

    @Test
    public void lunchBookedOnTheCanteenPageIsBilled() throws Exception {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Canteen_booking booking = open(Canteen_booking.class);
        String url = shadowOf(booking.canteenbooking).getLastLoadedUrl();
        // The booking page is loaded with the user's code and remarks as query parameters.
        assertTrue(url.endsWith("empcode=E100&remarks=STAFF"));
        // Fetching the page with today's date appended books lunch. The booking then shows on the
        // booking page and in the bill's total.
        assertTrue(fetch(url + "&date=" + LocalDate.now()).contains("Lunch booked for " + LocalDate.now()));
        assertTrue(page(booking, R.id.canteen_booking).contains("<td>" + LocalDate.now() + "</td>"));
        assertTrue(page(open(canteen_bill.class), R.id.canteen_webview).contains("<td>Total</td><td>40</td>"));
    }

    @Test
    public void payslipDeductsLossOfPay() throws Exception {
        leaveToday("LP", 1);
        signIn("Asha Rao", "E100", "E300", "STAFF");
        String page = page(open(payslip.class), R.id.payslip);
        // One day of loss of pay deducts 30000 divided by the month's length, formatted with up to
        // two decimals: 1000 in a 30-day month and 967.74 in a 31-day one.
        String deduction = new DecimalFormat("0.##").format(30000.0 / LocalDate.now().lengthOfMonth());
        assertTrue(page.contains("<td>Loss of pay days</td><td>1</td>"));
        assertTrue(page.contains("<td>Deduction</td><td>" + deduction + "</td>"));
    }

    @Test
    public void ondutyMenuClosesOpenOndutiesAndOpensFromTo() throws Exception {
        Portal.Request open = request("onduty", "E100", "Asha Rao", "Client audit", 1);
        // A closed on-duty request is seeded so the test can check that it is left off the close
        // list.
        request("onduty", "E100", "Asha Rao", "Closed before", 1).closed = true;
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Onduty1 menu = open(Onduty1.class);
        menu.findViewById(R.id.close_onduty).performClick();
        onduty_to close = open(onduty_to.class, shadowOf(menu).getNextStartedActivity());
        String page = page(close, R.id.ondutyto);
        assertTrue(page.contains("Client audit"));
        // Each open request's close link carries its id.
        assertTrue(page.contains("close=" + open.id));
        assertTrue(!page.contains("Closed before"));

        // Another menu button, here the from-to one, starts fromto_onduty.
        menu.findViewById(R.id.fromto_onduty).performClick();
        open(fromto_onduty.class, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void chosenTopicIsSubscribed() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Firebaseactivity activity = open(Firebaseactivity.class);
        activity.spinner.setSelection(1);
        activity.findViewById(R.id.buttonSubscribe).performClick();
        assertEquals("Topic Subscribed", ShadowToast.getTextOfLatestToast());
        // Position 1 of the spinner is the onduty topic, as the logged subscription shows.
        assertEquals("subscribed to topic onduty", ShadowLog.getLogsForTag("FirebaseMessaging").get(0).msg);
    }
}
