/*
 * Shows the home menu. Every menu button routes through open, which maps the clicked view's id to
 * the screen to start.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class Mainpage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpage);
    }

    //each button of the home menu calls this through android:onClick
    public void open(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.permission: intent = new Intent(this, MainActivity.class); break;
            case R.id.leave: intent = new Intent(this, eep_Leave.class); break;
            case R.id.onduty: intent = new Intent(this, Onduty1.class); break;
            case R.id.compoff: intent = new Intent(this, Compoff.class); break;
            case R.id.apply_compoff: intent = new Intent(this, Apply_new_Compoff.class); break;
            case R.id.my_requests: intent = new Intent(this, Employeeleave.class); break;
            case R.id.cancel_request: intent = new Intent(this, Cancel_request.class); break;
            case R.id.approve_requests: intent = new Intent(this, Approvepermission.class); break;
            case R.id.approve_cancel: intent = new Intent(this, Approve_cancel.class); break;
            case R.id.approved_list: intent = new Intent(this, Approved_list.class); break;
            case R.id.leave_balance: intent = new Intent(this, Leavebalance.class); break;
            case R.id.this_month: intent = new Intent(this, LeaveCurrent_Activity.class); break;
            case R.id.canteen_booking: intent = new Intent(this, Canteen_booking.class); break;
            case R.id.canteen_bill: intent = new Intent(this, canteen_bill.class); break;
            case R.id.payslip: intent = new Intent(this, payslip.class); break;
            // Only the password reset screen gets an extra: the employee code of the stored user.
            // That user must exist, since its code is read directly.
            case R.id.reset_password:
                intent = new Intent(this, Reset_password.class);
                intent.putExtra("empid", SharedPrefManager.getInstance(this).getUser().getEmp_t_code());
                break;
            // Any id not listed above opens Firebaseactivity.
            default: intent = new Intent(this, Firebaseactivity.class);
        }
        // Mainpage is not finished, so pressing back on the opened screen returns here.
        startActivity(intent);
    }
}
