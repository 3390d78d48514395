/*
 * Robolectric tests that fill in the permission, leave, on-duty and comp-off screens as a
 * signed-in user and press submit. They check both what the user sees and what reached the portal.
 * Each test signs in, opens the screen and sets fields or pickers directly. It then waits on
 * toasts, dialogs or the recorded requests and notifications, because submission finishes
 * asynchronously. Refusal tests assert the error text and only afterwards check that no request
 * was recorded.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.Portal;

public class ApplyTest extends PortalTestBase {

    /**
     * Builds today as year-month-day without zero padding, so month 3 shows as 3, not 03. The
     * screens' messages must use the same form for the equality checks to hold.
     */
    static final String TODAY = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue() + "-"
            + LocalDate.now().getDayOfMonth();

    @Test
    public void permissionIsAppliedClearedAndTheApproverNotified() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        MainActivity activity = open(MainActivity.class);
        awaitDeviceId(activity);

        MainActivity.editTextdate.performClick();
        settle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate today = LocalDate.now();
        // DatePickerDialog counts months from zero, hence getMonthValue() - 1.
        date.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        activity.editTextfromtime.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The from time is picked through the dialog while the to time is typed in, so the test
        // covers both the picker and a typed value.
        time.updateTime(10, 30);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        activity.editTexttotime.setText("11:15");
        activity.editTextreason.setText("Bank visit");
        // With lunch checked, the request's place field holds "Lunch: yes", which is asserted
        // below.
        activity.chklunch1.setChecked(true);
        activity.buttonAddUpdate.performClick();

        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Permission applied for " + TODAY + " from 10:30 to 11:15", ShadowToast.getTextOfLatestToast());
        // A successful apply clears the date and reason fields.
        assertEquals("", MainActivity.editTextdate.getText().toString());
        assertEquals("", activity.editTextreason.getText().toString());
        assertEquals("Lunch: yes", data.requests.get(0).place);
        await(() -> !data.notifications.isEmpty());
        // The approver code given at sign-in is the one notified, and the sender's name arrives
        // without its space.
        assertEquals("permission_api.php to E300 from AshaRao", data.notifications.get(0));
    }

    @Test
    public void permissionWithoutReasonIsRefused() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        MainActivity activity = open(MainActivity.class);
        MainActivity.editTextdate.setText(TODAY);
        // The times are written with unpadded minutes, the way the pickers write them.
        activity.editTextfromtime.setText("10:0");
        activity.editTexttotime.setText("11:0");
        activity.buttonAddUpdate.performClick();
        assertEquals("Reason cannot be empty", activity.editTextreason.getError());
        settle();
        assertTrue(data.requests.isEmpty());
    }

    @Test
    public void leaveDaysAreCountedAndSentThroughTheBackgroundWorker() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        eep_Leave activity = open(eep_Leave.class);
        awaitDeviceId(activity);
        eep_Leave.editfromdate.setText("2026-12-14");
        eep_Leave.edittodate.setText("2026-12-16");
        // Position 1 of the start-day, end-day and leave-type spinners counts as a valid choice.
        // With these choices the span from the 14th to the 16th counts as 3 days of CL, and level1
        // carries the approver code.
        activity.start_day.setSelection(1);
        activity.startday1.setSelection(1);
        activity.leavetype1.setSelection(1);
        activity.reason.setText("Family function");
        clickText(activity, "Submit");

        await(() -> dialogMessage() != null);
        assertEquals("CL leave applied for 3 day(s) from 2026-12-14 to 2026-12-16", dialogMessage());
        Portal.Request leave = data.requests.get(0);
        assertEquals("E300", leave.level1);
        assertEquals("", activity.reason.getText().toString());
        await(() -> !data.notifications.isEmpty());
        assertEquals("leave_api.php to E300 from AshaRao", data.notifications.get(0));
    }

    @Test
    public void leaveWithoutFromDateTypeOrDaysIsRefusedAndNobodyNotified() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        eep_Leave activity = open(eep_Leave.class);
        awaitDeviceId(activity);
        // Only the to date is set, so the first submit stops at the from date and leaves that
        // field empty.
        eep_Leave.edittodate.setText("2026-12-14");
        activity.reason.setText("Errand");
        clickText(activity, "Submit");
        assertEquals("Field required", eep_Leave.editfromdate.getError());
        assertEquals("", eep_Leave.editfromdate.getText().toString());

        eep_Leave.editfromdate.setText("2026-12-14");
        // The from date is filled but no leave type is chosen, so the type check fires even though
        // the end day is set.
        activity.start_day.setSelection(1);
        activity.startday1.setSelection(1);
        clickText(activity, "Submit");
        assertEquals("Select leave type", ShadowToast.getTextOfLatestToast());

        // Clearing the end day while choosing a type shows that the days check comes after the
        // type check.
        activity.startday1.setSelection(0);
        activity.leavetype1.setSelection(1);
        clickText(activity, "Submit");
        assertEquals("Select leave days", ShadowToast.getTextOfLatestToast());
        settle();
        // None of the three refused submits recorded a request or notified the approver.
        assertTrue(data.requests.isEmpty());
        assertTrue(data.notifications.isEmpty());
    }

    @Test
    public void leaveDaysAreCountedAcrossMonthsAndHalfDays() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        eep_Leave activity = open(eep_Leave.class);
        // A span across a month end counts both days, so the 30th to the 1st gives 2.0. The span
        // from the 14th to the 16th, which counts 3 with the first options, counts 2.0 when the
        // day spinners take position 2 and the start half takes position 1.
        assertEquals(2.0, leaveDays(activity, "2026-11-30", 1, 0, "2026-12-1", 1, 0), 0);
        assertEquals(2.0, leaveDays(activity, "2026-12-14", 2, 1, "2026-12-16", 2, 0), 0);
    }

    /** Applies for a CL leave with the given days and halves, and returns the days that reached the portal. */
    double leaveDays(eep_Leave activity, String from, int startDay, int startHalf, String to, int endDay, int endHalf) {
        // Remembers the count, so the request from this call is read at index before and one test
        // can apply twice.
        int before = data.requests.size();
        eep_Leave.editfromdate.setText(from);
        activity.start_day.setSelection(startDay);
        activity.day_type.setSelection(startHalf);
        eep_Leave.edittodate.setText(to);
        activity.startday1.setSelection(endDay);
        activity.daytype2.setSelection(endHalf);
        activity.leavetype1.setSelection(1);
        activity.reason.setText("Family function");
        clickText(activity, "Submit");
        await(() -> data.requests.size() > before);
        return data.requests.get(before).days;
    }

    @Test
    public void ondutyIsSentThroughTheBackgroundWorker() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Onduty1 menu = open(Onduty1.class);
        // Opens the form through the on-duty menu, so the started intent launches it rather than a
        // direct launch.
        menu.findViewById(R.id.apply_onduty).performClick();
        Onduty activity = open(Onduty.class, shadowOf(menu).getNextStartedActivity());
        awaitDeviceId(activity);
        Onduty.fromdate.setText("2026-12-17");
        Onduty.todate.setText("2026-12-18");
        activity.fromtime.setText("9:0");
        activity.totime.setText("17:30");
        // Place position 4 shows in the dialog as Corporate office.
        activity.place.setSelection(4);
        activity.editreason.setText("Client audit");
        activity.editkms.setText("42");
        clickText(activity, "Submit");

        await(() -> dialogMessage() != null);
        assertEquals("On duty applied at Corporate office from 2026-12-17 to 2026-12-18", dialogMessage());
        assertEquals("Client audit", data.requests.get(0).reason);
        await(() -> !data.notifications.isEmpty());
        assertEquals("onduty_api.php to E300 from AshaRao", data.notifications.get(0));
    }

    @Test
    public void ondutyWithoutFromDateIsRefused() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Onduty activity = open(Onduty.class);
        awaitDeviceId(activity);
        Onduty.todate.setText("2026-12-18");
        activity.editreason.setText("Client audit");
        clickText(activity, "Submit");
        assertEquals("From required", Onduty.fromdate.getError());
        settle();
        assertTrue(data.requests.isEmpty());
        assertTrue(data.notifications.isEmpty());
    }

    @Test
    public void compoffMenuOpensEachDuration() {
        signIn("Ravi Kumar", "E200", "E300", "WORKER");
        Compoff menu = open(Compoff.class);
        Class<?>[] screens = {Compoff_8hrs.class, Compoff_4hrs.class, Compoff_2hrs.class};
        for (int i = 0; i < screens.length; i++) {
            // Spinner positions 1 to 3 open the 8, 4 and 2 hour screens in that order. Each pass
            // reads the next started activity, so the three starts are checked one by one.
            menu.Compoff_type1.setSelection(i + 1);
            settle();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void workerFullDayCompoffGoesToCompOff1AndNeedsAReason() {
        signIn("Ravi Kumar", "E200", "E300", "WORKER");
        Compoff_8hrs activity = open(Compoff_8hrs.class);
        // For the WORKER role the worked-date field is hidden, and a missing reason is refused
        // before anything is sent.
        assertEquals(View.GONE, Compoff_8hrs.Comp_off_worked_date.getVisibility());
        Compoff_8hrs.Comp_off_date.setText(TODAY);
        activity.Comp_off_submit.performClick();
        assertEquals("Please provide the reason", ShadowToast.getTextOfLatestToast());

        activity.Comp_reason.setText("Sunday shift");
        activity.Comp_off_submit.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Comp-off"));
        assertEquals("Comp-off (8hrs) applied for " + TODAY, ShadowToast.getTextOfLatestToast());
        // The duration travels in the place field.
        assertEquals("8hrs", data.requests.get(0).place);
    }

    @Test
    public void staffHalfDayCompoffSendsTheWorkedDate() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Compoff_4hrs activity = open(Compoff_4hrs.class);
        // For STAFF the worked-date field shows, and its date is appended to the duration in
        // place.
        assertEquals(View.VISIBLE, Compoff_4hrs.Comp_off_worked_date.getVisibility());
        Compoff_4hrs.Comp_off_date.setText(TODAY);
        Compoff_4hrs.Comp_off_worked_date.setText("2026-12-13");
        activity.Comp_reason.setText("Stock count");
        activity.Comp_off_submit.performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Comp-off (4hrs) applied for " + TODAY, ShadowToast.getTextOfLatestToast());
        assertEquals("4hrs, worked on 2026-12-13", data.requests.get(0).place);
    }

    @Test
    public void twoHourCompoffSendsItsTimes() {
        signIn("Ravi Kumar", "E200", "E300", "WORKER");
        Compoff_2hrs activity = open(Compoff_2hrs.class);
        Compoff_2hrs.Comp_off_date.setText(TODAY);
        activity.Comp_reason.setText("Late unloading");
        activity.Comp_off_submit.performClick();
        assertEquals("Please select from time and totime", ShadowToast.getTextOfLatestToast());

        activity.Comp_off_fromtime.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 0);
        time.onClick(time, DialogInterface.BUTTON_POSITIVE);
        // The picked 14:00 is shown in 12-hour form with unpadded minutes and is sent exactly as
        // shown.
        assertEquals("2:0 PM", activity.Comp_off_fromtime.getText().toString());
        activity.Comp_off_submit.performClick();
        settle();
        // A from time on its own is still refused, and no request is recorded.
        assertTrue("refused without a to time", data.requests.isEmpty());

        activity.Comp_off_totime.setText("4:30 PM");
        activity.Comp_off_submit.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Comp-off"));
        assertEquals("2:0 PM", data.requests.get(0).fromtime);
    }

    @Test
    public void halfDayCompoffScreenOpensFirstInANewProcess() throws Exception {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        // Starting a fresh process after sign-in checks that this screen can still read the stored
        // user when it is the first thing built.
        newProcess();
        Compoff_4hrs activity = open(Compoff_4hrs.class);
        assertEquals("Asha Rao", activity.Comp_Emp_Name.getText().toString());
    }

    @Test
    public void applyCompoffNeedsAType() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Apply_new_Compoff activity = open(Apply_new_Compoff.class);
        Apply_new_Compoff.applycompoffdate.setText(TODAY);
        activity.applychours.setText("4");
        activity.csubmit.performClick();
        assertEquals("Please select type", ShadowToast.getTextOfLatestToast());

        // Position 2 of the type spinner appears in the message as Work at office, together with
        // the typed hours.
        activity.applyctype.setSelection(2);
        activity.csubmit.performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Comp-off"));
        assertEquals("Comp-off (Work at office, 4 hrs) applied for " + TODAY, ShadowToast.getTextOfLatestToast());
    }
}
