package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends PortalTestBase {

    @Test
    public void launcherShowsLoginFieldsWhenNoUserIsStored() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        assertNotNull(activity.findViewById(R.id.editTextUsername));
        assertNotNull(activity.findViewById(R.id.editTextPassword));
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensMainpage() {
        LoginActivity activity = open(LoginActivity.class);
        activity.editTextUsername.setText("E100");
        activity.editTextPassword.setText("asha123");
        activity.findViewById(R.id.buttonLogin).performClick();
        await(activity::isFinishing);
        assertEquals(Mainpage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        User user = SharedPrefManager.getInstance(activity).getUser();
        assertEquals("E100", user.getEmp_t_code());
        assertEquals("E300", user.getLevel());
    }

    @Test
    public void wrongPasswordShowsThePortalsMessage() {
        LoginActivity activity = open(LoginActivity.class);
        activity.editTextUsername.setText("E100");
        activity.editTextPassword.setText("wrong");
        activity.findViewById(R.id.buttonLogin).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertEquals(false, SharedPrefManager.getInstance(activity).isLoggedIn());
    }

    @Test
    public void emptyFieldIsMarked() {
        LoginActivity activity = open(LoginActivity.class);
        activity.editTextUsername.setText("E100");
        activity.findViewById(R.id.buttonLogin).performClick();
        EditText password = activity.findViewById(R.id.editTextPassword);
        assertEquals("Field required", password.getError());
        assertNull(activity.editTextUsername.getError());
    }
}
