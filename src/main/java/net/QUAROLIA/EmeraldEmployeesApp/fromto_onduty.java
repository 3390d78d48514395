/*
 * Displays the activity_fromto_onduty layout; this class attaches no listeners or data to its
 * views.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class fromto_onduty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fromto_onduty);

    }
}
