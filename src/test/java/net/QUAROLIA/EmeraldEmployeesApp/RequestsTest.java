package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import portal.Portal;

public class RequestsTest extends PortalTestBase {

    static void assertRestarted(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(activity.getClass().getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myRequestsAreListedNewestFirst() {
        request("permission", "E100", "Asha Rao", "Bank visit", 1);
        request("leave", "E100", "Asha Rao", "Family function", 0);
        request("leave", "E200", "Ravi Kumar", "Not mine", 0);
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Employeeleave activity = open(Employeeleave.class);
        RecyclerView list = rows(activity, R.id.recylcerView, 2);
        assertEquals("Family function", text(list, 0, R.id.reason));
        assertEquals("permission", text(list, 1, R.id.tableid));
        assertEquals(View.GONE, activity.findViewById(R.id.txtnodata).getVisibility());
    }

    @Test
    public void noRequestsShowsTheNoDataText() {
        signIn("Ravi Kumar", "E200", "E300", "WORKER");
        Employeeleave activity = open(Employeeleave.class);
        rows(activity, R.id.recylcerView, 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtnodata).getVisibility());
    }

    @Test
    public void cancelAsksTheCancellationAndReloads() {
        Portal.Request approved = request("leave", "E100", "Asha Rao", "Family function", 1);
        request("onduty", "E100", "Asha Rao", "Already cancelled", 4);
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Cancel_request activity = open(Cancel_request.class);
        RecyclerView list = rows(activity, R.id.recylcerView, 1);
        list.getChildAt(0).findViewById(R.id.cancel_request).performClick();
        assertRestarted(activity);
        await(() -> approved.status == 3);
    }

    @Test
    public void approverApprovesAndRejectsPendingRequests() {
        Portal.Request first = request("permission", "E100", "Asha Rao", "Bank visit", 0);
        Portal.Request second = request("leave", "E200", "Ravi Kumar", "Fever", 0);
        request("leave", "E200", "Ravi Kumar", "Done already", 1);
        signIn("Meena Iyer", "E300", "", "EXECUTIVE");
        Approvepermission activity = open(Approvepermission.class);
        RecyclerView list = rows(activity, R.id.recylcerView, 2);
        assertEquals("Ravi Kumar", text(list, 0, R.id.empcode));
        list.getChildAt(0).findViewById(R.id.approve_request).performClick();
        assertRestarted(activity);
        await(() -> second.status == 1);

        Approvepermission again = open(Approvepermission.class);
        rows(again, R.id.recylcerView, 1).getChildAt(0).findViewById(R.id.cancel_request).performClick();
        await(() -> first.status == 2);
    }

    @Test
    public void approverWithNothingPendingSeesNoData() {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Approvepermission activity = open(Approvepermission.class);
        rows(activity, R.id.recylcerView, 0);
        assertEquals(View.VISIBLE, activity.txtnodata.getVisibility());
    }

    @Test
    public void approverAnswersCancellations() {
        Portal.Request keep = request("onduty", "E200", "Ravi Kumar", "Site visit", 3);
        Portal.Request cancel = request("leave", "E100", "Asha Rao", "Family function", 3);
        signIn("Meena Iyer", "E300", "", "EXECUTIVE");
        Approve_cancel activity = open(Approve_cancel.class);
        RecyclerView list = rows(activity, R.id.recylcerView, 2);
        list.getChildAt(0).findViewById(R.id.approve_request).performClick();
        assertRestarted(activity);
        await(() -> cancel.status == 4);

        rows(open(Approve_cancel.class), R.id.recylcerView, 1).getChildAt(0).findViewById(R.id.cancel_request).performClick();
        await(() -> keep.status == 1);
    }

    @Test
    public void approvedListPageShowsWhatTheApproverApproved() throws Exception {
        request("leave", "E100", "Asha Rao", "Family function", 1);
        request("leave", "E200", "Ravi Kumar", "Still pending", 0);
        signIn("Meena Iyer", "E300", "", "EXECUTIVE");
        Approved_list activity = open(Approved_list.class);
        String page = fetch(shadowOf((WebView) activity.findViewById(R.id.approvedlist)).getLastLoadedUrl());
        assertTrue(page.contains("Family function"));
        assertTrue(!page.contains("Still pending"));
    }
}
