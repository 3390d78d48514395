/*
 * Runs an on-duty request form for the logged-in user. On creation it fetches device ids for the
 * user's level and stores the last one in shared preferences, fills the place and vehicle
 * spinners, and connects date and time pickers to their text fields. Two static date-picker
 * fragments write directly into the static fromdate and todate fields. Onload checks the form,
 * passes the values to BackgroundWorker, clears the fields, and then sends a notification GET
 * request that carries the stored device id as a token. Pressing back replaces this screen with
 * Onduty1.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Onduty extends AppCompatActivity {


    public TextView txttime, txtdate,txtemployeename;
    /**
     * Each click on either time field sets this and CalendarMinute to the current time, and the
     * picker then opens at that time.
     */
    private int CalendarHour;
    String format;
    /**
     * Both time fields share this one field; every click replaces it with a new dialog.
     */
    TimePickerDialog timepickerdialog;
    private int CalendarMinute;
    Calendar calendar;

    EditText fromtime, totime, editreason, editkms;
    Spinner place, vechile;

    /**
     * Static so that the static date-picker fragments below can write the chosen date without
     * holding a reference to the activity.
     */
    static EditText fromdate,todate;
    /**
     * Built in onCreate from the user's level, so loadProducts must run only after it is assigned.
     */
    String URL_PRODUCTS = "";
    String URL_LEAVE="";
    /**
     * Holds one entry per element of the device-id response; entries are only ever added, never
     * cleared.
     */
    List<device> deviceList;
    SharedPreferences sharedpreferences;

    /**
     * Read when the activity object is constructed, so these user fields are fixed for the life of
     * this screen.
     */
    User user =
            SharedPrefManager.getInstance(this).getUser();
    String  empcode2 = user.getEmp_t_code();
    String empname1 = user.getEmp_name();
    /**
     * Every space is removed, e.g. "A B" becomes "AB"; this form goes into the notification URL,
     * while empname1 keeps the spaces for the title and the submitted record.
     */
    String empname = empname1.replace(" ", "");
    String emplevel = user.getLevel();

    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Preference key under which passing stores the device id; Onload reads the same key back with
     * the literal "deviceid".
     */
    public static final String device_id1 = "deviceid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onduty);

        //send the user to login if not logged in
        if (!SharedPrefManager.getInstance(this).isLoggedIn()) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }
        deviceList = new ArrayList<>();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        User user =
                SharedPrefManager.getInstance(this).getUser();
        String empcode2 = user.getEmp_t_code();
        String level = user.getLevel();
        // Html.fromHtml turns the small tag into styled text, so the title shows the employee name
        // in a smaller size.
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + empname1 + "</small>"));


        URL_PRODUCTS="http://employees.example/June/deviceid.php?level1="+level;
        Log.e("products_url",URL_PRODUCTS);
        // The request runs asynchronously, so the stored device id may still be missing or stale
        // if the form is submitted before the response arrives.
        loadProducts();
        addItemsplace();
        addItemsvechile();

        txtemployeename = findViewById(R.id.txtemployeename);

        editreason = findViewById(R.id.editreason);



        editkms = findViewById(R.id.editkms);

        //button click listener
        fromdate = findViewById(R.id.fromdate);
        fromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show the dailog to select date
                showTruitonDatePickerDialog(view);
            }
        });

        todate = findViewById(R.id.todate);
        todate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show the dailog to select date
                showTruitonDatePickerDialog1(view);
            }
        });

        txtdate = findViewById(R.id.txtdate);
        Calendar calendar = Calendar.getInstance();
        int mSecond = calendar.get(Calendar.SECOND);
        int mMinute = calendar.get(Calendar.MINUTE);
        int mHour = calendar.get(Calendar.HOUR);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        int mMonth = calendar.get(Calendar.MONTH);
        int mYear = calendar.get(Calendar.YEAR);


        fromtime = findViewById(R.id.fromtime);
        fromtime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Onduty.this.calendar = Calendar.getInstance();
                // HOUR_OF_DAY gives 0 to 23, which matches the 24-hour mode requested by the true
                // argument below.
                CalendarHour = Onduty.this.calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = Onduty.this.calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(Onduty.this, AlertDialog.THEME_HOLO_DARK,
                        new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                if (hourOfDay == 0) {

                                    hourOfDay += 24;

                                    format = "AM";
                                } else if (hourOfDay == 24) {

                                    format = "PM";
                                } else if (hourOfDay > 24) {

                                    hourOfDay -= 24;

                                    format = "PM";
                                } else {

                                    format = "AM";
                                }

                                // Hour and minute are joined with a colon and no zero padding, so
                                // 14 and 5 appear as "14:5".
                                fromtime.setText(hourOfDay + ":" + minute );
                            }
                        }, CalendarHour, CalendarMinute, true);
                timepickerdialog.show();
            }
        });

        totime = findViewById(R.id.totime);
        totime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Onduty.this.calendar = Calendar.getInstance();
                CalendarHour = Onduty.this.calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = Onduty.this.calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(Onduty.this, AlertDialog.THEME_HOLO_DARK,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                if (hourOfDay == 0) {

                                    hourOfDay += 24;

                                    format = "AM";
                                } else if (hourOfDay == 24) {

                                    format = "PM";
                                } else if (hourOfDay > 24) {

                                    hourOfDay -= 24;

                                    format = "PM";
                                } else {

                                    format = "AM";
                                }

                                // Uses the same "hour:minute" text format as the from-time field.
                                totime.setText(hourOfDay + ":" + minute );
                            }
                        }, CalendarHour, CalendarMinute, true);

                timepickerdialog.show();
            }
        });

    }

    /**
     * Sends a GET to URL_PRODUCTS and expects a JSON array of objects, each with a "deviceid"
     * string. Each id is added to deviceList and written to preferences.
     */
    private void loadProducts() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject product = array.getJSONObject(i);
                                deviceList.add(new device(
                                        product.getString("deviceid")
                                ));

                                String deviceid = product.getString("deviceid");
                                Log.e("device",deviceid);
                                // Each call overwrites the same preference key, so after the loop
                                // only the last element's id remains; for ["a","b"] the stored
                                // value is "b". An empty array leaves any earlier value unchanged.
                                passing(deviceid);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                },
                new Response.ErrorListener() {
                    // Network errors are ignored, so preferences keep whatever device id was
                    // stored earlier, if any.
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });

        // Each call creates its own request queue; Onload does the same for the notification
        // request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
    /**
     * Writes the id under device_id1. commit writes synchronously, so the value can be read back
     * at once.
     */
    public void passing(String id){
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(device_id1, id);
        Log.e("empid1",id);
        editor.commit();
    }
    //adding spinner data
    public void addItemsplace() {
        // Position 0, "Unit 1", is the initial choice and the one Onload resets to after
        // submitting.
        place = findViewById(R.id.spinner_place);

        // Spinner Drop down elements
        List<String> list = new ArrayList<String>();
        list.add("Unit 1");
        list.add("Unit 2");
        list.add("Unit 3");
        list.add("Unit 4");
        list.add("Corporate office");
        list.add("Showroom");
        list.add("Others");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        place.setAdapter(dataAdapter);
    }

    public void addItemsvechile() {
        // Position 0 is "Yes", which Onload restores after submitting.
        vechile = findViewById(R.id.spinner_vechile);

        // Spinner Drop down elements
        List<String> list = new ArrayList<String>();
        list.add("Yes");
        list.add("No");


        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vechile.setAdapter(dataAdapter);

        // This outer listener does nothing on a selection except install the inner listener in its
        // place. Only selection events after that run the enable/disable logic for the kilometre
        // field.
        vechile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                vechile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // Reads the spinner's current item rather than the position argument; both
                        // refer to the same selection.
                        String  selectvalues = vechile.getSelectedItem().toString();
                        Log.e("values",selectvalues);
                        if(selectvalues == "No"){
                            editkms.setEnabled(false);
                        }
                        else
                        {
                            editkms.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




    }







    //create the function to show dailog

    public void showTruitonDatePickerDialog(View v) {
        // Both date fragments are shown with the same "datePicker" tag; which field gets filled
        // depends only on the fragment class.
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }
    public void showTruitonDatePickerDialog1(View v) {

        DatePickerFragment1 newFragment = new DatePickerFragment1();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }



    /**
     * Collects every form value as a string before any field is cleared. Only from date, to date
     * and reason are checked, in that order, and only the first empty one gets an error and focus.
     * Times, place, vehicle and kilometres are sent as they are, even when empty.
     */
    public void Onload(View view) {

        String Empcode = empcode2;
        String Empname = empname1;
        String LEVEL = emplevel;
        String FROMDATE = fromdate.getText().toString();
        String TODATE = todate.getText().toString();
        String FROMTIME = fromtime.getText().toString();
        String TOTIME = totime.getText().toString();
        String PLACE = place.getSelectedItem().toString();
        String reason = editreason.getText().toString();
        String vehicle = vechile.getSelectedItem().toString();
        String kms = editkms.getText().toString();

        Log.e("TAG", "Message");



        if (TextUtils.isEmpty(FROMDATE)) {
            fromdate.setError("From required");

            fromdate.requestFocus();
        } else if (TextUtils.isEmpty(TODATE)) {
            todate.setError("Todate required");

            todate.requestFocus();
        }  else if (TextUtils.isEmpty(reason)) {
            editreason.setError("Reason required");

            editreason.requestFocus();
        } else {

            // The first argument "load" comes before eleven values in a fixed order: code, name,
            // from date, to date, from time, to time, place, reason, vehicle, kms, level.
            new BackgroundWorker(this).execute("load", Empcode, Empname, FROMDATE, TODATE, FROMTIME, TOTIME, PLACE, reason, vehicle,kms , LEVEL);
            // The values were already copied into local strings above, so clearing the fields does
            // not change what was passed to BackgroundWorker.
            fromdate.setText("");
            todate.setText("");
            fromtime.setText("");
            totime.setText("");
            place.setSelection(0);
            editreason.setText("");
            vechile.setSelection(0);
            editkms.setText("");
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Reads the id stored by passing. If loadProducts has not stored one yet, the default
        // value is used as the token.
        String token = sharedpreferences.getString("deviceid", "");
        // The token and the space-free employee name are added directly to the query string.
        URL_LEAVE="http://employees.example/June/notify/onduty_api.php?send_notification&token=" + token + "&empname=" + empname;

        Log.e("leave",URL_LEAVE);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, URL_LEAVE, null,

        new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A successful response is only logged; the form has already been cleared.
                Log.e("Response",response.toString());

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Shows the Volley error text so the user can see that the notification
                        // request failed.
                        Toast.makeText(Onduty.this, volleyError.toString(), Toast.LENGTH_LONG).show();

                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        }
    }



    /**
     * Date dialog for the from-date field. It opens on today and writes the result into the static
     * fromdate field.
     */
    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerdialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // allow dates up to two days back
            pickerdialog.getDatePicker().setMinDate(c.getTimeInMillis() - 2 * DateUtils.DAY_IN_MILLIS);
            return pickerdialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Fill the field with the date chosen by the user
            fromdate.setText(year +"-"+ (month+1)+"-"+ day);
        }



    }

    /**
     * Same as DatePickerFragment, except that the chosen date goes into the to-date field.
     */
    public static class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog pickerdialog = new DatePickerDialog(getActivity(), this, year, month, day);
            // allow dates up to two days back
            pickerdialog.getDatePicker().setMinDate(c.getTimeInMillis() - 2 * DateUtils.DAY_IN_MILLIS);
            return pickerdialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Fill the field with the date chosen by the user
            todate.setText(year +"-"+ (month+1)+"-"+ day);
        }

    }
    @Override
    public void onBackPressed() {



        // Starts Onduty1 and finishes this activity, so back navigation opens Onduty1 and this
        // form does not stay on the back stack.
        Intent intent = new Intent(Onduty.this,Onduty1.class);
        startActivity(intent);
        finish();

    }
}
