/*
 * Lets a logged-in employee request a four-hour (half-day) compensatory leave and posts it to the
 * server with Volley. onCreate reads the user's group code, copied from SharedPrefManager when the
 * activity object is built. That code picks which date picker fills the comp-off date, whether the
 * worked-date field is shown, and which submit routine runs. Worker groups submit through
 * processdata, which also needs a half chosen in the spinner. Staff and executive groups submit
 * through processdata1, which also sends the worked date. The static nested picker fragments write
 * straight into the static EditText fields, so onCreate must bind those views before any picker
 * opens.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Compoff_4hrs extends AppCompatActivity {

    /**
     * Static so that the static nested DatePicker fragments, which hold no reference to the
     * activity, can write the picked date into these views. They point at whichever instance's
     * views onCreate bound last.
     */
    static EditText Comp_off_date, Comp_off_worked_date;
    TextView Comp_Emp_Name, Comp_Emp_date,Comp_reason;
    String compdate, type_compoff,workdate, deviceid;

    /**
     * Runs when the activity object is constructed, before onCreate. empid, empname, emplevel and
     * grcode1 are copied from this user once and are not refreshed afterwards.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empid = user.getEmp_t_code();
    String empname = user.getEmp_name();
    String emplevel = user.getLevel();
    String grcode1 = user.getGr_code();

    public static final String device_id1 = "deviceid";
    public static final String MYPREFERENCES = "MyPrefs";
    Spinner Compoff_type1,Comp_4hrs_type;
    Button Comp_off_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compoff_4hrs);


        Comp_Emp_Name = findViewById(R.id.Comp_Emp_Name);
        Comp_Emp_date = findViewById(R.id.Comp_Emp_date);
        Comp_off_date = findViewById(R.id.Comp_off_date);
        Comp_reason = findViewById(R.id.Comp_off_Reason);
        Comp_off_worked_date = findViewById(R.id.Comp_off_worked_date);
        Comp_off_submit = findViewById(R.id.Comp_off_submit);

        // set up employee name

        Comp_Emp_Name.setText(empname);

        // set up date

        Calendar c1 = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1 below. No zero padding is added, so month
        // index 2 and day 5 give a text ending in "-3-5".
        int currentDay = c1.get(Calendar.DATE);
        int currentMonth = c1.get(Calendar.MONTH);
        int currentYear = c1.get(Calendar.YEAR);
        int currentmonth = currentMonth + 1;
        String DATE = currentYear + "-" + currentmonth + "-" + currentDay;

        Comp_Emp_date.setText(DATE);

        // A View keeps a single click listener, so when a group code matches here and again in the
        // chain below, the later setOnClickListener replaces this one. For example, STAFF_EJRL and
        // EXECUTIVE fall through to the final else below and end up with showdate again.
        if (grcode1.equals("STAFF_EJRL")) {
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        } else if (grcode1.equals("EXECUTIVE")) {
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        }

        if (grcode1.equals("EXECUTIVE_EJRL")) {
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        } else if (grcode1.equals("STAFF")) {
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        } else if (grcode1.equals("WORKER")){
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdateworker_1();
                }
            });
        }
        else {
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        }

        // Fills the half-day spinner, which processdata validates before sending.
        type4hrslist();
        // Only staff and executive groups get a visible, clickable worked-date field. For the
        // worker groups it stays as the layout defines it, and its text is never read, because
        // processdata sends no worked date.
        if(grcode1.equals("STAFF")|| grcode1.equals("STAFF_EJRL")||grcode1.equals("EXECUTIVE_EJRL")||grcode1.equals("EXECUTIVE")) {
            Comp_off_worked_date.setVisibility(View.VISIBLE);
            Comp_off_worked_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showdate1();
                }
            });
        }

        // Chooses the submit route by group: worker groups post via processdata, staff and
        // executive groups via processdata1. Any other group code gets no listener here, so
        // tapping submit does nothing.
        if (grcode1.equals("WORKER")|| grcode1.equals("WORKER_EJRL")) {
            Comp_off_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processdata();
                }
            });
        } else {
            if (grcode1.equals("STAFF")|| grcode1.equals("STAFF_EJRL")||grcode1.equals("EXECUTIVE")||grcode1.equals("EXECUTIVE_EJRL")) {
                Comp_off_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        processdata1();
                    }
                });
            }
        }

    }

    /**
     * Opens the worker picker, whose minimum date keeps earlier days out of reach.
     */
    private void showdateworker_1() {

        DialogFragment newFragment = new DatePickerFragmentworker1();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Index 0 is a placeholder. processdata rejects a submission while it is selected, so its text
     * must stay equal to the string checked there.
     */
    private void type4hrslist() {
        Comp_4hrs_type = findViewById(R.id.Comp_4hrs_type);
        List<String> Comp4htype = new ArrayList<>();
        Comp4htype.add("Select Type");
        Comp4htype.add("First half");
        Comp4htype.add("Second half");
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, Comp4htype);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Comp_4hrs_type.setAdapter(dataAdapter1);
    }

    /**
     * Validates the reason and the half-day type, then queues a POST to the worker URL. Volley
     * calls getParams when it builds the request body. By then empid, empname, level and reason
     * are final locals captured here, while compdate and type_compoff are fields read at that
     * later moment.
     */
    private void processdata() {
        // The employee code is read again from SharedPrefManager, while name and level come from
        // the copies taken at construction.
        final String empid = SharedPrefManager.getInstance(this).getUser().getEmp_t_code();
        final String empname = Compoff_4hrs.this.empname;
        final String level = Compoff_4hrs.this.emplevel;
        compdate = Comp_off_date.getText().toString();
        type_compoff=Comp_4hrs_type.getSelectedItem().toString();
        final String reason = Comp_reason.getText().toString();
        // Only emptiness is checked, so a reason made of spaces passes. The comp-off date is not
        // checked at all, and an empty one is sent as an empty string.
        if (reason.equals("")){
            Toast.makeText(this,"Please provide the reason",Toast.LENGTH_LONG).show();
        }else {
            // Compares against the placeholder added in type4hrslist. "First half" or "Second
            // half" passes and is sent as the type parameter.
            if (Comp_4hrs_type.getSelectedItem().equals("Select Type")) {
                Toast.makeText(this, "Please select type", Toast.LENGTH_LONG).show();
            } else {
                StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://portal.example/June/Comp_off1.php", new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // The server's reply text is shown to the user as it arrives; nothing in
                        // it is parsed or acted on.
                        Toast.makeText(Compoff_4hrs.this, s.toString(), Toast.LENGTH_LONG).show();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and HTTP failures appear only as a toast, and the form has
                        // already been cleared by the time this runs.
                        Toast.makeText(Compoff_4hrs.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        //Adding parameters to request
                        Log.e("8hrs", "4hrs");
                        Log.e("8hrs", empid);
                        Log.e("8hrs", empname);
                        Log.e("8hrs", level);
                        Log.e("8hrs", compdate);
                        Log.e("8hrs", type_compoff);

                        // timetype is fixed at "4hrs" and goes with the chosen half in type. The
                        // eight-hour screen's worker request sends neither this value nor a type
                        // key.
                        Map<String, String> params = new HashMap<>();
                        params.put("empid", empid);
                        params.put("empname", empname);
                        params.put("level", level);
                        params.put("compdate", compdate);
                        params.put("type", type_compoff);
                        params.put("timetype", "4hrs");
                        params.put("reason", reason);

                        return params;
                    }
                };
                Volley.newRequestQueue(this).add(stringRequest);
                // Clearing right after queueing does not change the request, because the values
                // were already copied into strings. The worked date and the spinner selection are
                // left as they are.
                Comp_off_date.setText("");
                Comp_reason.setText("");
            }
        }
    }

    /**
     * Staff and executive route. Only the reason is validated, and the POST goes to the staff URL
     * with both the comp-off date and the worked date.
     */
    private void processdata1() {
        final String empid = SharedPrefManager.getInstance(this).getUser().getEmp_t_code();
        final String empname = Compoff_4hrs.this.empname;
        final String level = Compoff_4hrs.this.emplevel;
        compdate = Comp_off_date.getText().toString();
        // An untouched worked-date field yields an empty string, which is sent unchanged.
        workdate = Comp_off_worked_date.getText().toString();
        final String reason = Comp_reason.getText().toString();
        if (reason.equals("")){
            Toast.makeText(this,"Please provide the reason",Toast.LENGTH_LONG).show();
        }else {
            Log.e("compoff", "http://portal.example/June/Comp_off_staff.php");
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://portal.example/June/Comp_off_staff.php", new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    Toast.makeText(Compoff_4hrs.this, s.toString(), Toast.LENGTH_LONG).show();


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Toast.makeText(Compoff_4hrs.this, volleyError.toString(), Toast.LENGTH_LONG).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    //Adding parameters to request
                    Log.e("4hrs", "4hrs");
                    Log.e("4hrs", empid);
                    Log.e("4hrs", empname);
                    Log.e("4hrs", level);
                    Log.e("4hrs", compdate);

                    Map<String, String> params = new HashMap<>();
                    params.put("empid", empid);
                    params.put("empname", empname);
                    params.put("level", level);
                    params.put("compdate", compdate);
                    // workdate is a field read when Volley builds the body, not a local captured
                    // at submit time.
                    params.put("workdate", workdate);
                    params.put("timetype", "4hrs");
                    params.put("reason", reason);
                    return params;
                }
            };
            // Cleared before queueing. The request still carries the earlier values, because
            // getParams reads the strings already stored rather than the views.
            Comp_off_date.setText("");
            Comp_reason.setText("");
            Volley.newRequestQueue(this).add(stringRequest);

        }
    }

    /**
     * Picker for the worked date. It opens on today, sets no bounds, and its result lands in the
     * static Comp_off_worked_date.
     */
    public static class DatePickerFragment1 extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The listener's month is zero-based like Calendar's, so it is shifted by one. The
            // resulting format matches the date shown in Comp_Emp_date.
            Comp_off_worked_date.setText(year + "-" + (month + 1) + "-" + day);

        }
    }

    /**
     * Unbounded picker for the comp-off date, opened through showdate for every group except
     * WORKER.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            return new DatePickerDialog(getActivity(), this, year, month, day);

        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            Comp_off_date.setText(year + "-" + (month + 1) + "-" + day);


        }

    }


    /**
     * Same as DatePickerFragment, but with a minimum date set relative to the current time. No
     * maximum is set, so future dates stay selectable.
     */
    public static class DatePickerFragmentworker1 extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it

            final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // Earliest selectable date lies about a month back
            datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis() - 2649687808L);
            return datePickerDialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {
            Comp_off_date.setText(year + "-" + (month + 1) + "-" + day);


        }

    }

    /**
     * Each call creates a new fragment. The date it picks reaches the activity only through the
     * static EditText fields.
     */
    public void showdate() {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    public void showdate1() {
        DialogFragment newFragment = new DatePickerFragment1();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }


    /**
     * Starts a new Compoff screen and finishes this one, so back leads to Compoff and this form's
     * entries are dropped.
     */
    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(Compoff_4hrs.this,Compoff.class);
        Compoff_4hrs.this.startActivity(myIntent);
        finish();
    }

}
