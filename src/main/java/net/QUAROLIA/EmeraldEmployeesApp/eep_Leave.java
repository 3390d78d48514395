/*
 * Collects a leave request on one screen: from and to dates picked in dialog fragments, a full or
 * half day choice for each end, a leave type, an optional comp-off date and a reason. At start it
 * fetches device ids for the user's level and saves the last one in shared preferences. onload
 * turns the dates and day choices into a day count, hands every field plus the count to
 * BackgroundWorker as a "leave_load" task, clears the form, then sends a notification GET carrying
 * the saved token. Static EditText fields let the static picker fragments write chosen dates back.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.DatePickerDialog;
import android.app.Dialog;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class eep_Leave extends AppCompatActivity {

    /**
     * User details are read from SharedPrefManager when the activity object is constructed, before
     * onCreate, and feed the submitted fields, the title and the notification URL.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empcode2 = user.getEmp_t_code();
    String result2;
    String emplevel = user.getLevel();
    String empname1 = user.getEmp_name();
    TextView empname;
    /**
     * Static so the static picker fragments can write the chosen comp-off date into it without a
     * reference to the activity.
     */
    static EditText compoffdate;
    EditText fromdate,todate,reason;
    Spinner start_day,day_type,startday1,daytype2,leavetype1;
    TextView total_no_days;
    /**
     * Day count from the full-day-to-full-day branch of onload, kept as a long before it becomes
     * result2.
     */
    long res1;
    TextView txtdate,txttime;
    /**
     * Filled by loadProducts with one device per object in the server's array.
     */
    List<device> deviceList;
    String grcode1 = user.getGr_code(), brcode1 = user.getBr_code();
    /**
     * Name with every space removed, as it goes into the notification URL's query string.
     */
    String emp_name = empname1.replace(" ", "");
    /**
     * Set in onCreate from the user's level; loadProducts requests it.
     */
    String URL_PRODUCTS= "";
    /**
     * Built in onload just before the notification request is queued.
     */
    String URL_LEAVE="";

    SharedPreferences sharedpreferences;

    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Preference key under which passing stores the device token and onload reads it back.
     */
    public static final String device_id1 = "deviceid";
    public static final String  full_day = "fullday" ;
    public static final String result1 = "result";


    /**
     * Static for the same reason as compoffdate: DatePickerFragment writes the from date and
     * DatePickerFragment1 the to date here. They point at the same views as fromdate and todate.
     */
    static EditText editfromdate,edittodate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);

        // Without a logged-in user the screen closes and LoginActivity opens.
        if (!SharedPrefManager.getInstance(this).isLoggedIn()) {
            finish();
            startActivity(new Intent(this, LoginActivity.class));
        }

        // The employee name becomes the action bar title, shrunk by the small HTML tag.
        this.getSupportActionBar().setTitle(Html.fromHtml("<small>"+empname1+"</small>"));

        empname = findViewById(R.id.empname);

        fromdate = findViewById(R.id.editfromdate);
        todate = findViewById(R.id.edittodate);
        reason = findViewById(R.id.reason);

        start_day = findViewById(R.id.startday);
        day_type = findViewById(R.id.daytype);

        startday1 = findViewById(R.id.startday1);
        daytype2 = findViewById(R.id.today1);

        leavetype1 = findViewById(R.id.leavetype);

        total_no_days = findViewById(R.id.totalnoofdays);
        txtdate = findViewById(R.id.txtdate);

        // Same view as fromdate, also kept in the static field so the from-date picker can reach
        // it.
        editfromdate= findViewById(R.id.editfromdate);

        editfromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showTruitonDatePickerDialog(v);

            }
        });

        // Same view as todate, kept static for the to-date picker.
        edittodate= findViewById(R.id.edittodate);

        edittodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTruitonDatePickerDialog1(v);
            }
        });

        compoffdate = findViewById(R.id.compoffdate);


        compoffdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        final Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int mMonth = c.get(Calendar.MONTH);
        int mYear = c.get(Calendar.YEAR);

        deviceList = new ArrayList<>();

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        User user = SharedPrefManager.getInstance(this).getUser();
        String empcode = user.getEmp_t_code();
        String level = user.getLevel();

        // The user's level goes into the device id query.
        URL_PRODUCTS = "http://portal.example/June/deviceid.php?level1="+ level;
        Log.e("LeaveDebug",URL_PRODUCTS);
        Log.e("LeaveDebug",grcode1);
        Log.e("LeaveDebug",brcode1);

        // Runs asynchronously; its response stores the token that onload reads at submission, so a
        // submit before it arrives reads whatever was stored earlier.
        loadProducts();

        // Fills the five spinners; the listeners set there toggle the half-day selectors and the
        // comp-off date field.
        addItemsOnSpinner1();
        addItemsOnSpinner2();
        addItemsOnSpinner3();
        addItemsOnSpinner4();
        addItemsOnSpinner5();

    }

    /**
     * Submit handler taking the clicked view. It works in two passes: the first computes result2,
     * the number of leave days, from the dates and day choices; the second checks from date, to
     * date, reason, leave type and day count in that order and stops at the first failure with an
     * error or toast. Only when all pass are the values sent, the form reset and the notification
     * queued. A date text that cannot be parsed throws ParseException out of this method.
     */
    public void onload(View view) throws ParseException {


        String empcode = empcode2;
        String empname2 = empname1;
        String emp_level = emplevel;

        String editfromdate2 = fromdate.getText().toString();
        String startday2 = start_day.getSelectedItem().toString();
        String edittodate2 = todate.getText().toString();
        String daytype1 = day_type.getSelectedItem().toString();
        String startday3 = startday1.getSelectedItem().toString();
        String today2 = daytype2.getSelectedItem().toString();
        String leave_type = leavetype1.getSelectedItem().toString();
        String compoff_date = compoffdate.getText().toString();
        String reason1 = reason.getText().toString();

        Log.e("TAG", "Message");
        // Cleared on every call so an earlier count cannot be submitted when no branch below
        // matches.
        result2 = null;
        // An empty date skips the count and leaves result2 null; the second pass reports the same
        // field again and blocks submission.
        if(editfromdate2.toString().equals("")){
            fromdate.setError("Field required");
            fromdate.setFocusable(true);
        }
        else if(edittodate2.toString().equals("")){
            todate.setError("Field required");
            todate.setFocusable(true);
        }
        else{
            // Days since 1970 of each date
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            // UTC makes each parsed midnight an exact multiple of DAY_IN_MILLIS, so the division
            // gives whole day numbers without daylight-saving drift. The pattern also accepts the
            // unpadded month and day the pickers write.
            day.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Date1 holds the to date and Date2 the from date, each a day number kept as a string;
            // equal strings mean the same day.
            String Date1 = String.valueOf(day.parse(edittodate2).getTime() / DateUtils.DAY_IN_MILLIS);
            Log.e("date", Date1);
            String Date2 = String.valueOf(day.parse(editfromdate2).getTime() / DateUtils.DAY_IN_MILLIS);
            Log.e("date", Date2);

            // Branches are tried in order and the first match sets result2. With from day 100 and
            // to day 103: full to full gives 103 - 100 + 1 = 4; a second-half start to a full end
            // gives 3 + 0.5 = 3.5; a second-half start to a first-half end gives 3; a full start
            // to a first-half end gives 3.5. On a single date, full/full gives 1 and any half
            // start gives 0.5. Other mixes, such as a first-half start on a different day, leave
            // result2 null.
            if(startday2.equals("Full day") && startday3.equals("Full day") && Date1.equals(Date2)){
                // Stored as the string "1", while the half-day branches produce decimal strings
                // such as "3.5" or "3.0".
                result2 = String.valueOf(1);
                Log.e("result", result2);
            }else if(daytype1.equals("Second half") && startday2.equals("Half day") && startday3.equals("Full day") && !Date1.equals(Date2)){
                Double diff = Double.parseDouble(Date1) - Double.parseDouble(Date2)+0.5;
                result2 = String.valueOf(diff);
                Log.e("result", String.valueOf(result2));
            }else if (daytype1.equals("Second half") && today2.equals("First half") && startday2.equals("Half day") && startday3.equals("Half day") && !Date1.equals(Date2)) {
                result2 = String.valueOf(Double.parseDouble(Date1) - Double.parseDouble(Date2));
                Log.e("result", String.valueOf(result2));
            }
            else if(startday2.equals("Full day") && startday3.equals("Half day") && today2.equals("First half") && !Date1.equals(Date2)){
                Double diff = Double.parseDouble(Date1) - Double.parseDouble(Date2)+0.5;
                result2 = String.valueOf(diff);
                Log.e("result", String.valueOf(result2));
            }
            else if (startday2.equals("Full day") && startday3.equals("Full day") && !Date1.equals(Date2)) {
                // Integer parsing works because both strings come from whole long values; the + 1
                // counts both end days.
                res1 = Integer.parseInt(Date1) - Integer.parseInt(Date2) + 1;
                result2 = String.valueOf(res1);
                Log.e("res", result2);
            }
            else if(startday2.equals("Half day") && (daytype1.equals("First half") || daytype1.equals("Second half")) && Date1.equals(Date2)){
                // Yields the string "0.5" whatever the end-day choice, since only the start choice
                // and equal dates are checked.
                result2 = String.valueOf(0  + 0.5);
                Log.e("res", result2);
            }
        }

        // Unlike the first pass, these checks move focus to the failing field with requestFocus.
        if (TextUtils.isEmpty(editfromdate2)) {
            fromdate.setError("Field required");
            fromdate.requestFocus();
        }
        else if (TextUtils.isEmpty(edittodate2)) {
            todate.setError("Field required");
            todate.requestFocus();
        }

        else if (TextUtils.isEmpty(reason1)) {
            reason.setError("Reason cannot be empty");
            reason.requestFocus();
        } else  if(leavetype1.getSelectedItem().equals("Select leave type")){
            Toast.makeText(this, "Select leave type", Toast.LENGTH_SHORT).show();

        } else if (result2 == null) {
            Toast.makeText(this, "Select leave days", Toast.LENGTH_SHORT).show();
        }
        else {

            // The half selections are sent even when their spinners are hidden, carrying whatever
            // item is selected; the comp-off text is sent for every leave type, unparsed.
            BackgroundWorker backgroundWorker = new BackgroundWorker(this);
            backgroundWorker.execute("leave_load", empcode, empname2, editfromdate2, startday2, daytype1, edittodate2, startday3, today2, leave_type,compoff_date, reason1,emp_level,result2);
            // The reset runs after execute is called; the values already captured in local strings
            // are unaffected. Spinners return to index 0, their prompt or first item.
            fromdate.setText("");
            start_day.setSelection(0);
            day_type.setSelection(0);
            todate.setText("");
            startday1.setSelection(0);
            daytype2.setSelection(0);
            leavetype1.setSelection(0);
            reason.setText("");


        // Runs only after a successful submission, as it sits in the final else branch.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Token saved by passing from the device id response; getString falls back to the empty
        // default when none was saved.
        String token_id = sharedpreferences.getString(device_id1,"");

        Log.e("device",token_id);

                // URL_LEAVE is assigned inside the log call, so the URL is built and logged in one
                // step.
                Log.e("leave",URL_LEAVE = "http://portal.example/June/notify/leave_api.php?send_notification&token=" + token_id +"&empname=" + emp_name);

            // GET with no body; the JSON reply is only logged and failures are ignored.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL_LEAVE, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                        Log.e("Response", response.toString());

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            });

        // A new request queue is created for each submission.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);
        }
            }

    /**
     * Fetches URL_PRODUCTS as text and parses it as a JSON array of objects, each with a
     * "deviceid" string. Every id is added to deviceList and written through passing, so each
     * write replaces the previous one: an array of three objects leaves the third id stored. A
     * malformed body or missing key throws JSONException, which is printed and ends the loop,
     * keeping ids already handled. Network errors are ignored.
     */
    private void loadProducts() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS, new Response.Listener<String>() {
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
                        passing(deviceid);

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Writes the value under the "deviceid" key; commit writes synchronously, so a later read in
     * onload sees it as soon as this returns.
     */
    public void passing (String value){
        SharedPreferences.Editor editor = sharedpreferences.edit();

        editor.putString(device_id1, value);

        Log.e("empid1",value);

        editor.commit();
    }


    /**
     * Sets the start-day choices, prompt first, and shows the start half selector only while "Half
     * day" is picked.
     */
    public void addItemsOnSpinner1() {


        start_day = findViewById(R.id.startday);
        List<String> list = new ArrayList<String>();
        list.add("Select Leave");
        list.add("Full day");
        list.add("Half day");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        start_day.setAdapter(dataAdapter);

       start_day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                    String item = parent.getItemAtPosition(i).toString();

                    if (item == "Full day") {
                        day_type.setVisibility(View.GONE);
                    }
                    if (item == "Select Leave") {
                        day_type.setVisibility(View.GONE);
                    }
                    if (item == "Half day") {
                        day_type.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }



    /**
     * Half choices for the start day with no prompt entry, so one of the two is always selected
     * and onload always reads a value.
     */
    public void addItemsOnSpinner2() {

        day_type = findViewById(R.id.daytype);
        List<String> list = new ArrayList<String>();
        list.add("First half");
        list.add("Second half");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        day_type.setAdapter(dataAdapter);
    }

        /**
         * Same prompt-first choices for the end day; choosing "Half day" reveals the end half
         * selector.
         */
        public void addItemsOnSpinner3() {

            startday1 = findViewById(R.id.startday1);
            List<String> list = new ArrayList<String>();
            list.add("Select Leave");
            list.add("Full day");
            list.add("Half day");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            startday1.setAdapter(dataAdapter);
            startday1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {

                    String item = parent.getItemAtPosition(i).toString();

                    if (item == "Full day") {
                        daytype2.setVisibility(View.GONE);
                    }
                    if (item == "Select Leave") {
                        daytype2.setVisibility(View.GONE);
                    }
                    if (item == "Half day") {
                        daytype2.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        /**
         * End half choices, with no prompt entry, like the start half spinner.
         */
        public void addItemsOnSpinner4() {

        daytype2 = findViewById(R.id.today1);
        List<String> list = new ArrayList<String>();
        list.add("First half");
        list.add("Second half");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daytype2.setAdapter(dataAdapter);
    }

        /**
         * Leave types with a prompt at index 0, which onload rejects. Picking "CO" enables the
         * comp-off field and opens a picker chosen by branch code, then group code.
         */
        public void addItemsOnSpinner5() {

            leavetype1 = findViewById(R.id.leavetype);
            List<String> list = new ArrayList<String>();
            list.add("Select leave type");
            list.add("CL");
            list.add("EL");
            list.add("CO");
            list.add("LP");
            list.add("ML1");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            leavetype1.setAdapter(dataAdapter);


            leavetype1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                    String leave = leavetype1.getSelectedItem().toString();

                    // Branch "BACKOFFICE" is checked first and opens DatePickerFragment3, which
                    // has no earliest date; the three _EJRL groups open DatePickerFragment4, which
                    // writes with slashes; group "WORKER" opens DatePickerFragment5; any other
                    // code falls back to DatePickerFragment3. For example, a WORKER in branch
                    // BACKOFFICE gets DatePickerFragment3.
                    if (leave == "CO") {

                        compoffdate.setEnabled(true);

                        if(brcode1.equals("BACKOFFICE"))
                           showTruitonDatePickerDialog3(view);
                        else if (grcode1.equals("STAFF_EJRL"))
                           showTruitonDatePickerDialog4(view);
                        else if (grcode1.equals("EXECUTIVE_EJRL"))
                            showTruitonDatePickerDialog4(view);
                        else if (grcode1.equals("WORKER_EJRL"))
                            showTruitonDatePickerDialog4(view);
                        else if(grcode1.equals("WORKER"))
                            showTruitonDatePickerDialog5(view);
                        else
                           showTruitonDatePickerDialog3(view);
                    }
                     else {
                        // Other types disable the field but leave its text as it is; onload sends
                        // that text with every submission.
                        compoffdate.setEnabled(false);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
    }

    /**
     * Each show method creates a fresh fragment and shows it through the support fragment manager;
     * the chosen date is written by that fragment's onDateSet.
     */
    public void showTruitonDatePickerDialog(View v) {
        DatePickerFragment newFragment = new DatePickerFragment();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showTruitonDatePickerDialog1(View v) {
        DatePickerFragment1 newFragment = new DatePickerFragment1();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showTruitonDatePickerDialog3(View v) {
        DatePickerFragment3 newFragment = new DatePickerFragment3();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showTruitonDatePickerDialog4(View v) {
        DatePickerFragment4 newFragment = new DatePickerFragment4();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    public void showTruitonDatePickerDialog5(View v) {
        DatePickerFragment5 newFragment = new DatePickerFragment5();
        newFragment.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Back opens Mainpage as a new activity and finishes this one, discarding the unsent form.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Mainpage.class));
        finish();
    }


    // For to date

    public static class DatePickerFragment1 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Opens on today's date; the earliest-date limit is measured from System.currentTimeMillis
         * each time the dialog is created.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int mDay=c.get(Calendar.DAY_OF_MONTH);
            int mMonth=c.get(Calendar.MONTH);
            int mYear=c.get(Calendar.YEAR);


            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog d= new DatePickerDialog(getActivity(), this, mYear, mMonth, mDay);
            // Earliest selectable date lies about three days back
            d.getDatePicker().setMinDate(System.currentTimeMillis() - 250327040);
            return d;

        }

        /**
         * DatePicker months are zero-based, hence mMonth + 1; month and day are written without
         * leading zeros, which the yyyy-MM-dd parse in onload still accepts. Writes through the
         * static edittodate view, so onCreate must have assigned it.
         */
        public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
            // Do something with the date chosen by the user
            edittodate.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        }
    }

    // For from date

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Same setup as the to-date picker, including the earliest-date offset.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
                int mDay=c.get(Calendar.DAY_OF_MONTH);
                int mMonth=c.get(Calendar.MONTH);
                int mYear=c.get(Calendar.YEAR);


            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog d=new DatePickerDialog(getActivity(),this,mYear,mMonth,mDay);
            // Earliest selectable date lies about three days back
            d.getDatePicker().setMinDate(System.currentTimeMillis() - 250327040);
            return d;


        }

        /**
         * Writes the from date in the same unpadded year-month-day form that onload parses.
         */
        public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
            // Do something with the date chosen by the user
            editfromdate.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);

        }
    }


    // For compoffeDate

    public static class DatePickerFragment5 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Used for group WORKER; the earliest date is measured from the same Calendar instance,
         * which holds the time of creation.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c=Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it

            DatePickerDialog d=new DatePickerDialog(getActivity(),this,mYear,mMonth,mDay);
            // Earliest selectable date lies about a month back
            d.getDatePicker().setMinDate(c.getTimeInMillis() - 2649687808L);
            return d;
        }
        /**
         * Writes with dashes into the static compoffdate view.
         */
        public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
            compoffdate.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);

        }
    }

    public static class DatePickerFragment4 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * Same limits as DatePickerFragment5, used for the three _EJRL groups.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c=Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

            // Create a new instance of DatePickerDialog and return it

            DatePickerDialog d=new DatePickerDialog(getActivity(),this,mYear,mMonth,mDay);
            // Earliest selectable date lies about a month back
            d.getDatePicker().setMinDate(c.getTimeInMillis() - 2649687808L);
            return d;
        }
        /**
         * Unlike the other pickers this one writes slashes, so comp-off dates for these groups
         * reach BackgroundWorker in year/month/day form.
         */
        public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
            compoffdate.setText(mYear + "/" + (mMonth + 1) + "/" + mDay);

        }
    }

    public static class DatePickerFragment3 extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /**
         * No earliest date is set, so any past or future day can be picked; used for BACKOFFICE
         * and unmatched codes.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar c=Calendar.getInstance();
            int mYear = c.get(Calendar.YEAR);
            int mMonth = c.get(Calendar.MONTH);
            int mDay = c.get(Calendar.DAY_OF_MONTH);

           return new DatePickerDialog(getActivity(), this, mYear, mMonth, mDay);
        }

        public void onDateSet(DatePicker view, int mYear, int mMonth, int mDay) {
            compoffdate.setText(mYear + "-" + (mMonth + 1) + "-" + mDay);
        }
    }
}
