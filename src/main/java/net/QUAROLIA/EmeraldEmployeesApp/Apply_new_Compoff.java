/*
 * Lets an employee apply for compensatory off using three inputs: a date field filled from a
 * date-picker dialog, a type spinner and an hours field, all sent as a form POST to the server.
 * The user's group code is read when the activity is constructed, and it decides which picker the
 * date field opens; the WORKER picker sets a lower bound on the date. Both picker fragments write
 * the chosen date into the static date field, so onCreate must have set that field before a picker
 * is shown. Back starts Mainpage and finishes this screen.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Apply_new_Compoff extends AppCompatActivity {

    /**
     * Static so the static nested picker fragments, which hold no reference to the activity, can
     * write the picked date into it; it points at the view found by the most recent onCreate.
     */
    static EditText applycompoffdate;
    Spinner applyctype;
    EditText applychours;
    Button csubmit;
    String empcode,name,level;
    User user;
    String grcode1;
    /**
     * Reads the stored user at construction, so grcode1 is fixed before onCreate picks the
     * date-picker behaviour.
     */
    public Apply_new_Compoff ()
    {
        user = SharedPrefManager.getInstance(this).getUser();
        grcode1 = user.getGr_code();
    }
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_new__compoff);
        applycompoffdate = findViewById(R.id.applycompoffdate);

        // Only the WORKER group gets the picker with a minimum date; every other group code,
        // including ones not listed here, opens the unbounded picker through showdate.
        if (grcode1.equals("STAFF_EJRL"))
        {
            applycompoffdate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();

                }
            });

        }
        else if (grcode1.equals("STAFF_EJRL"))
        {
            applycompoffdate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();

                }
            });

        }
        else if (grcode1.equals("WORKER"))
        {
            applycompoffdate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdateworker_comp();

                }
            });

        }
        else
        {
            applycompoffdate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showdate();

                }
            });

        }
        // Employee code, name and level are captured here and read later by getParams when a
        // request is sent.
        User user = SharedPrefManager.getInstance(this).getUser();
        empcode = user.getEmp_t_code();
        name = user.getEmp_name();
        level = user.getLevel();
        applychours = findViewById(R.id.applychours);
        // Must run before any submit, because it is what assigns applyctype, which processdata
        // reads.
        showlist();
        csubmit = findViewById(R.id.csubmit);
        csubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 processdata();
            }
        });
    }

    private void showdateworker_comp() {
        DialogFragment newFragment = new DatePickerFragment1();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * Reads all three inputs once into final locals, so the anonymous request's getParams sends
     * the values present when the button was tapped.
     */
    private void processdata() {
        final String date1= applycompoffdate.getText().toString();
        final String typ=applyctype.getSelectedItem().toString();
        final String hrs= applychours.getText().toString();
        // Only the spinner is checked: the placeholder entry blocks sending, while an empty date
        // or hours string is sent as it is.
        if (typ.equals("Select type")) {
            Toast.makeText(this, "Please select type", Toast.LENGTH_LONG).show();
        }
        else

        {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://portal.company.example/June/Compapply.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Shows the raw server reply text; the response is not parsed.
                            Toast.makeText(Apply_new_Compoff.this, response.toString(), Toast.LENGTH_LONG).show();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(Apply_new_Compoff.this, error.toString(), Toast.LENGTH_LONG).show();
                        }
                    }) {

                // Volley calls this when it builds the POST body, and the six values go out as
                // form fields.
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();//Creating parameters
                    params.put("empid", empcode);
                    params.put("name",name);
                    params.put("level",level);
                    params.put("date1", date1);//Adding parameters
                    params.put("type", typ);//Adding parameters
                    params.put("hrs", hrs);//Adding parameters

                    return params;
                }
            };//Adding the string request to the queue
            // A new request queue is created for each submission.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        }
    }

    /**
     * Fills the type spinner. The first entry is a placeholder that processdata rejects by its
     * exact text, so renaming it here needs the same change there.
     */
    private void showlist() {
        applyctype= findViewById(R.id.applyctype);
        List<String> categories = new ArrayList<String>();
        categories.add("Select type");
        categories.add("Work at home");
        categories.add("Work at office");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        applyctype.setAdapter(dataAdapter);
    }


    public void showdate() {
        DialogFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    /**
     * Picker with no date limit, opened on today's date.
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

        /**
         * DatePicker months are zero based, so one is added: month index 2 with day 5 gives text
         * ending in -3-5, and the parts are not zero padded.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user

            applycompoffdate.setText(year + "-" + (month + 1) + "-" + day);
        }
    }
    /**
     * Same as DatePickerFragment except that it sets a minimum selectable date.
     */
    public static class DatePickerFragment1 extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // The bound is applied to the dialog's DatePicker before the dialog is returned. It is
            // the current time in milliseconds minus a fixed offset, so earlier days cannot be
            // picked; no maximum is set, so future dates stay selectable.
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // earliest selectable date lies roughly a month back
            dialog.getDatePicker().setMinDate(c.getTimeInMillis() - 2649687808L);
            return dialog;
        }
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user

            applycompoffdate.setText(year + "-" + (month + 1) + "-" + day);
        }
    }
    /**
     * Starts Mainpage and finishes this activity in place of plain back navigation, so this screen
     * is not left on the back stack.
     */
    public void onBackPressed(){
        Intent intent=new Intent(this,Mainpage.class);
        startActivity(intent);
        finish();
    }
}
