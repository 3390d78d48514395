package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainpageTest extends PortalTestBase {

    @Test
    public void everyMenuButtonOpensItsScreen() throws Exception {
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Mainpage mainpage = open(Mainpage.class);
        ViewGroup menu = (ViewGroup) ((ViewGroup) mainpage.findViewById(R.id.permission).getParent());
        String[] screens = {"MainActivity", "eep_Leave", "Onduty1", "Compoff", "Apply_new_Compoff", "Employeeleave",
                "Cancel_request", "Approvepermission", "Approve_cancel", "Approved_list", "Leavebalance",
                "LeaveCurrent_Activity", "Canteen_booking", "canteen_bill", "payslip", "Reset_password", "Firebaseactivity"};
        assertEquals(screens.length, menu.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            Intent started = shadowOf(mainpage).getNextStartedActivity();
            assertEquals(getClass().getPackage().getName() + "." + screens[i], started.getComponent().getClassName());
            Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, started).setup();
        }
        settle();
    }
}
