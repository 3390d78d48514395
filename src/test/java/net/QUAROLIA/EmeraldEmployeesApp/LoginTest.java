package net.QUAROLIA.EmeraldEmployeesApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends PortalTestBase {

    /** Records the query of each request that the portal gets on the path. */
    List<String> queries(String path) {
        List<String> seen = new ArrayList<>();
        portal.createContext(path, exchange -> {
            seen.add(exchange.getRequestURI().getRawQuery());
            data.handle(exchange);
        });
        return seen;
    }

    @Test
    public void launcherShowsLoginFieldsWhenNoUserIsStored() {
        Intent launch = launcher();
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

    @Test
    public void createPasswordForTheEmployeeWhoHasNoneThenLogIn() {
        List<String> checkpass = queries("/June/checkpass.php");
        LoginActivity login = open(LoginActivity.class);
        login.editTextUsername.setText("E200");
        login.findViewById(R.id.buttonCreatePassword).performClick();
        Intent create = shadowOf(login).getNextStartedActivity();
        assertEquals("E200", create.getStringExtra("empid"));
        Create_password activity = open(Create_password.class, create);

        activity.pass.setText("ravi1");
        activity.cpass.setText("ravi2");
        activity.submit.performClick();
        assertEquals("Password not matched", dialogMessage());
        assertNull(data.employees.get("E200").password);

        activity.cpass.setText("ravi1");
        activity.submit.performClick();
        await(() -> "Password created".equals(dialogMessage()));
        clickOk();
        assertEquals("passwords go in the body alone", "[null]", checkpass.toString());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoginActivity again = open(LoginActivity.class);
        again.editTextUsername.setText("E200");
        again.editTextPassword.setText("ravi1");
        again.buttonLogin.performClick();
        await(again::isFinishing);
        assertEquals("Ravi Kumar", SharedPrefManager.getInstance(again).getUser().getEmp_name());
    }

    @Test
    public void changePasswordFromMainpage() {
        List<String> checkpass = queries("/June/checkpass.php");
        signIn("Asha Rao", "E100", "E300", "STAFF");
        Mainpage mainpage = open(Mainpage.class);
        mainpage.findViewById(R.id.reset_password).performClick();
        Reset_password activity = open(Reset_password.class, shadowOf(mainpage).getNextStartedActivity());

        activity.oldpass.setText("not-mine");
        activity.newpass.setText("asha456");
        activity.cnewpass.setText("asha456");
        activity.submit.performClick();
        await(() -> "Incorrect Old password".equals(dialogMessage()));
        assertEquals("asha123", data.employees.get("E100").password);

        activity.oldpass.setText("asha123");
        activity.submit.performClick();
        await(() -> "Password Changed Successfully".equals(dialogMessage()));
        assertEquals("asha456", data.employees.get("E100").password);
        assertEquals("passwords go in the body alone", "[null, null]", checkpass.toString());
        clickOk();
        assertEquals("E100", shadowOf(activity).getNextStartedActivity().getStringExtra("empid"));
    }
}
