/*
 * Lets a logged-in employee request a two-hour compensatory off. It shows the employee's name and
 * today's date, collects a comp-off date, a from time, a to time and a reason, and posts them to
 * one of two server scripts. The user's group code, cached in the constructor, decides three
 * things: which date picker the date field opens, whether the worked-date field is shown, and
 * whether submit calls processdata or processdata1. The nested date-picker fragments are static
 * and write their result straight into the static EditText fields, which is how a chosen date
 * reaches the form. Each submission builds a Volley POST from the form and shows the server's
 * reply or error as a toast.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class Compoff_2hrs extends AppCompatActivity {
    /**
     * The first four are copied from the stored user in the constructor. compdate, fromtime,
     * totime and workdate are refilled from the form on every submit and read back by the
     * request's getParams.
     */
    String empid,empname,emplevel,grcode1,compdate,fromtime,totime,workdate;
    TextView Comp_Emp_Name,Comp_Emp_date,Comp_reason;
    /**
     * Static so the static DatePickerFragment and DatePickerFragmentworker can set the chosen date
     * without holding the activity; each onCreate rebinds it to the new screen's view.
     */
    static EditText Comp_off_date;
    /**
     * Static for the same reason, written by DatePickerFragment1 with the worked date.
     */
    static EditText Comp_off_worked_date;
    Button Comp_off_submit;
    Spinner Comp_4hrs_type,Compoff_type1;
    /**
     * Shared by both time fields' click listeners. Each click refreshes them to the current time,
     * and format is overwritten by whichever picker fired last.
     */
    private int CalendarHour, CalendarMinute;
    Calendar calendar;
    TimePickerDialog timepickerdialog;
    String format;
    EditText Comp_off_fromtime, Comp_off_totime;

    public static final String MYPREFERENCES = "MyPrefs" ;
    public static final String device_id1 = "deviceid";

    User user;
    String deviceid;

    /**
     * Runs before onCreate, so the user data used to label the form and to choose listeners is
     * read once at construction. grcode1 must be non-null because onCreate calls equals on it.
     */
    public Compoff_2hrs() {
        user = SharedPrefManager.getInstance(this).getUser();
        this.empid = user.getEmp_t_code();
        this.empname = user.getEmp_name();
        this.emplevel = user.getLevel();
        this.grcode1 = user.getGr_code();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compoff_2hrs);

        Comp_Emp_Name= findViewById(R.id.Comp_Emp_Name);
        Comp_Emp_date= findViewById(R.id.Comp_Emp_date);
        Comp_off_date = findViewById(R.id.Comp_off_date);
        Comp_reason = findViewById(R.id.Comp_off_Reason);
        Comp_off_submit =findViewById(R.id.Comp_off_submit);
        Comp_off_fromtime = findViewById(R.id.Comp_off_fromtime);
        Comp_off_totime = findViewById(R.id.Comp_off_totime);
        Comp_off_worked_date=findViewById(R.id.Comp_off_worked_date);

        Comp_off_fromtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                // The final false opens the picker in 12-hour mode, starting at the current hour
                // and minute.
                timepickerdialog = new TimePickerDialog(
                        Compoff_2hrs.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Converts the 24-hour value the listener receives into 12-hour
                                // text: 0 becomes 12 AM, 12 stays 12 PM, 15 becomes 3 PM, and 1 to
                                // 11 stay AM.
                                if (hourOfDay == 0) {
                                    hourOfDay += 12;
                                    format = "AM";
                                } else if (hourOfDay == 12) {
                                    format = "PM";
                                } else if (hourOfDay > 12) {
                                    hourOfDay -= 12;
                                    format = "PM";
                                } else {
                                    format = "AM";
                                }
                                // Minutes are not zero-padded, so 9 hours and 5 minutes is shown
                                // as 9:5 AM, and this exact text is what gets sent as fromtime.
                                Comp_off_fromtime.setText(hourOfDay + ":" + minute + " " + format);
                            }
                        }, CalendarHour, CalendarMinute, false);

                timepickerdialog.show();
            }
        });
        // Same 12-hour conversion as the from-time picker, written into the to-time field and sent
        // as totime.
        Comp_off_totime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(
                        Compoff_2hrs.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                                if (hourOfDay == 0) {

                                    hourOfDay += 12;

                                    format = "AM";
                                } else if (hourOfDay == 12) {

                                    format = "PM";

                                } else if (hourOfDay > 12) {

                                    hourOfDay -= 12;

                                    format = "PM";

                                } else {

                                    format = "AM";
                                }

                                Comp_off_totime.setText(hourOfDay + ":" + minute + " " + format);
                            }
                        }, CalendarHour, CalendarMinute, false);

                timepickerdialog.show();

            }
        });

        Comp_Emp_Name.setText(empname);
        Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1. No part is zero-padded, and this label is only
        // displayed, never sent.
        String todaydate = mYear+"-"+(mMonth+1)+"-"+mDay;
        Comp_Emp_date.setText(todaydate);
        Comp_off_date=findViewById(R.id.Comp_off_date);




        // Only the exact code WORKER gets the picker with a lower date limit. Every other group
        // code, WORKER_EJRL included, opens the unrestricted DatePickerFragment.
        if (grcode1.equals("STAFF_EJRL")) {
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        }
        else if (grcode1.equals("STAFF_EJRL")) {
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        }
        else if (grcode1.equals("WORKER")) {
            Comp_off_date.setOnClickListener(new View.OnClickListener(){
                public void onClick(View v){
                    showdateworker();
                }
            });
        }
        else{
            Comp_off_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();
                }
            });
        }


        // Default submit action. A view keeps only one click listener, so the group checks below
        // replace it for worker, staff and executive codes, while any other code keeps
        // processdata.
        Comp_off_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processdata();
            }
        });

        // Only staff and executive groups get the worked-date field and its picker; these are also
        // the groups whose submit goes to processdata1, which sends workdate.
        if(grcode1.equals("STAFF") || grcode1.equals("STAFF_EJRL") || grcode1.equals("EXECUTIVE_EJRL") || grcode1.equals("EXECUTIVE")){
            Comp_off_worked_date.setVisibility(View.VISIBLE);
            Comp_off_worked_date.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate1();
                }
            });

        }

        // WORKER and WORKER_EJRL submit through processdata, which sends no worked date.
        if(grcode1.equals("WORKER") || grcode1.equals("WORKER_EJRL")) {
            Comp_off_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processdata();
                }
            });
        }
        else if (grcode1.equals("STAFF") || grcode1.equals("STAFF_EJRL") || grcode1.equals("EXECUTIVE") || grcode1.equals("EXECUTIVE_EJRL")) {
            Comp_off_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    processdata1();
                }
            });
        }

    }

    /**
     * Checks the reason first, then both times, showing one toast and stopping at the first gap.
     * The comp-off date is not checked, so an unselected date is sent as an empty string.
     */
    private void processdata() {

        // The employee code is re-read from stored preferences at submit time rather than taken
        // from the empid field.
        final String empid1 = SharedPrefManager.getInstance(this).getUser().getEmp_t_code();

        final String empname1 = empname;
        final String level1 = emplevel;
        compdate = Comp_off_date.getText().toString();
        fromtime = Comp_off_fromtime.getText().toString().trim();
        totime = Comp_off_totime.getText().toString().trim();
        final String reason1 = Comp_reason.getText().toString();

        if (reason1.equals("")) {
            Toast.makeText(this, "Please provide the reason", Toast.LENGTH_LONG).show();
        }
        else if (fromtime.equals("") || totime.equals("") ){
            Toast.makeText(this, "Please select from time and totime", Toast.LENGTH_LONG).show();
        }
        else {

            StringRequest SR = new StringRequest(Request.Method.POST,
                    "http://portal.example/June/Comp_off1.php",

                    new Response.Listener<String>() {
                        //response variable contains server response
                        @Override
                        public void onResponse(String response) {
                            Toast.makeText(Compoff_2hrs.this, response.toString(), Toast.LENGTH_LONG).show();

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(Compoff_2hrs.this, error.toString(), Toast.LENGTH_LONG).show();
                        }
                    }){
                // Volley calls this when it builds the POST body. compdate, fromtime and totime
                // are read from the activity fields at that point, while the other values are
                // captured locals.
                @Override
                protected Map<String,String> getParams(){
//                    here we are passing the parameters to the server
                    Map<String,String> map = new HashMap<>();
                    map.put("empid", empid1);
                    map.put("empname", empname1);
                    map.put("level", level1);
                    map.put("compdate", compdate);
                    map.put("fromtime", fromtime);
                    map.put("totime", totime);
                    // Fixed marker telling the server this is the two-hour request type.
                    map.put("timetype", "2hrs");
                    map.put("reason", reason1);
                    return map;
                }
            };

            // A new queue is created for each submission. Volley delivers the response on the main
            // thread, where the listener toasts whatever text the server returned.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(SR);
            // Only the date and reason are cleared. The two time fields keep their values for the
            // next request.
            Comp_off_date.setText("");
            Comp_reason.setText("");

        }
    }


    /**
     * Staff and executive variant. Only the reason is required, and the worked date is sent as an
     * extra workdate parameter alongside the same fields as processdata.
     */
    private void processdata1() {


            final String empid1 = SharedPrefManager.getInstance(this).getUser().getEmp_t_code();
            final String empname1 = empname;
            final String level1 = emplevel;
            compdate = Comp_off_date.getText().toString();
            workdate = Comp_off_worked_date.getText().toString();
            fromtime = Comp_off_fromtime.getText().toString().trim();
            totime = Comp_off_totime.getText().toString().trim();
            final String reason1 = Comp_reason.getText().toString();


            if (reason1.equals("")) {
                Toast.makeText(this, "Please provide the reason", Toast.LENGTH_LONG).show();
            }
            else {
                Log.e("compoff","http://portal.example/June/Comp_off_staff.php");

                StringRequest SR = new StringRequest(Request.Method.POST,
                        "http://portal.example/June/Comp_off_staff.php",

                        new Response.Listener<String>() {
                            //response variable contains server response
                            @Override
                            public void onResponse(String response) {
                                Toast.makeText(Compoff_2hrs.this, response.toString(), Toast.LENGTH_LONG).show();

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(Compoff_2hrs.this, error.toString(), Toast.LENGTH_LONG).show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
//                    here we are passing the parameters to the server
                        Log.e("2hrs","2hrs");
                        Log.e("2hrs",empid1);
                        Log.e("2hrs",empname1);
                        Log.e("2hrs",level1);
                        Log.e("2hrs",compdate);
                        Log.e("2hrs",workdate);
                        Log.e("2hrs",fromtime);
                        Log.e("2hrs",totime);
                        Log.e("2hrs",reason1);

                        // Same keys as processdata plus workdate. An unselected worked date or
                        // time goes out as an empty string.
                        Map<String, String> map = new HashMap<>();
                        map.put("empid", empid1);
                        map.put("empname", empname1);
                        map.put("level", level1);
                        map.put("compdate", compdate);
                        map.put("workdate", workdate);
                        map.put("fromtime", fromtime);
                        map.put("totime", totime);
                        map.put("timetype", "2hrs");
                        map.put("reason", reason1);
                        return map;
                    }
                };
                // Clearing before the request is queued does not change what is sent, because
                // compdate and reason1 already hold the text read above.
                Comp_off_date.setText("");
                Comp_reason.setText("");
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(SR);
            }
            }

    /**
     * Opens the worked-date picker, whose result goes to Comp_off_worked_date rather than to the
     * comp-off date.
     */
    public void showdate1(){
        DialogFragment newFragment = new Compoff_2hrs.DatePickerFragment1();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }


    /**
     * Picker used only when the group code is exactly WORKER.
     */
    private void showdateworker() {
        DialogFragment newFragment = new Compoff_2hrs.DatePickerFragmentworker();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Starts at today and writes the picked date to the static Comp_off_date field in
     * year-month-day form.
     */
    public static class DatePickerFragmentworker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // The lower bound is the current time minus a fixed millisecond offset. There is no
            // upper bound, so future dates stay selectable.
            DatePickerDialog datepickerdailog = new DatePickerDialog(getActivity(), this, year, month, day);
            // workers can only pick dates from roughly the last month
            datepickerdailog.getDatePicker().setMinDate(c.getTimeInMillis() - 2649687808L);
            return datepickerdailog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // The callback's month is zero-based, so 1 is added. Month and day are not
            // zero-padded, matching the other pickers' format.
            Comp_off_date.setText(year + "-" + (month + 1) + "-" + day);
        }
    }

    /**
     * Worked-date picker with no limits, opening at today.
     */
    public static class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datepickerdailog = new DatePickerDialog(getActivity(),this, year, month, day);

            return datepickerdailog;
        }
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            Comp_off_worked_date.setText(year + "-" + ( month+1 ) + "-" + day);
        }
    }

        /**
         * Default comp-off date picker for every group code except WORKER.
         */
        public void showdate(){
        DialogFragment newFragment = new Compoff_2hrs.DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }


    /**
     * Unbounded picker starting at today. It writes to the same Comp_off_date field as the worker
     * variant, so both feed compdate.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datepickerdialog = new DatePickerDialog(getActivity(),this, year, month, day);

            return datepickerdialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {


            Comp_off_date.setText(year + "-" + ( month+1 ) + "-" + day);

        }
    }


    @Override
    public void onBackPressed() {
        // Goes explicitly to the Compoff screen and finishes this one, so pressing back from
        // Compoff does not return here.
        Intent intent = new Intent(Compoff_2hrs.this,Compoff.class);
        startActivity(intent);
        finish();
    }

}
