/*
 * Submenu for on-duty requests: open starts the apply, close or from-to screen for the pressed
 * button.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class Onduty1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onduty1);
    }

    //each button of the on-duty menu calls this through android:onClick
    public void open(View view) {
        Class<?> screen;
        switch (view.getId()) {
            case R.id.apply_onduty: screen = Onduty.class; break;
            case R.id.close_onduty: screen = onduty_to.class; break;
            // Any other id, such as the from-to button's, opens fromto_onduty.
            default: screen = fromto_onduty.class;
        }
        startActivity(new Intent(this, screen));
    }

    /**
     * Back starts a new Mainpage and finishes this menu instead of just popping it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Mainpage.class));
        finish();
    }
}
