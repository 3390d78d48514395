/*
 * Lets a signed-in employee file a timed permission request. The form gathers a date from a
 * picker, from and to times, a reason and a lunch checkbox, and posts them with the stored
 * employee code, name and level to a server script. On creation the activity also fetches device
 * ids for the user's level and stores the last one in shared preferences. After each submission
 * that stored id is read back and sent as the token of a notification request. Back navigation
 * opens Mainpage and closes this screen.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity  {
    /**
     * Static so that the static DatePickerFragment below can write the chosen date into it without
     * holding a reference to the activity.
     */
    static EditText editTextdate;
    /**
     * Filled by loadProducts with one device per entry of the server's JSON array.
     */
    List<device> deviceList;
    EditText editTexttotime;
    EditText editTextHeroId;
    EditText editTextfromtime;
    EditText editTextreason;
    TextView txtdate;
    TextView empname;

    ProgressBar progressBar;
    Button buttonAddUpdate;
    CheckBox chklunch1;
    String format;
    TimePickerDialog timepickerdialog;
    private int CalendarHour, CalendarMinute;
    Calendar calendar;
    /**
     * Read once, while the activity object is being constructed. The fields below it are derived
     * from user, and field initializers run in textual order, so user must stay declared above
     * them.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empcode2 = user.getEmp_t_code();
    String emplevel = user.getLevel();

    String emp_name = user.getEmp_name().trim();

SharedPreferences sharedpreferences;

    /**
     * Preference key under which passing stores a device id and Onsubmit reads it back.
     */
    public static final String device_id1 = "deviceid";
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String result = "result";
    /**
     * Spaces are removed so the name can sit in the notification URL's query string; for example
     * "A B" becomes "AB".
     */
    String ename = emp_name.replace(" ", "");
     String deviceid;



    /**
     * Base lookup URL. onCreate replaces it with a version carrying the level query, and Onsubmit
     * later reuses the same field for the notification URL.
     */
    String URL_PERMISSION="http://portal.example/June/deviceid.php";
    String URL_LEAVE="http://portal.example/June/insertpermission.php";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Shows the trimmed employee name as the action bar title, rendered in small HTML text.
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + emp_name + "</small>"));
        txtdate = findViewById(R.id.txtdate);
        empname = findViewById(R.id.empname);

        chklunch1 = findViewById(R.id.chklunch);





        empname = findViewById(R.id.empname);

        editTextHeroId = findViewById(R.id.editTextHeroId);
        editTextfromtime = findViewById(R.id.editTextfromtime);
        editTextdate =findViewById(R.id.editTextdate);
        editTexttotime = findViewById(R.id.editTexttotime);
        editTextreason = findViewById(R.id.editTextreason);
        progressBar = findViewById(R.id.progressBar);


        editTextdate = findViewById(R.id.editTextdate);
        // Tapping the date field opens the date picker fragment instead of relying on typed input.
        editTextdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTruitonDatePickerDialog(v);

            }
        });

        buttonAddUpdate= findViewById(R.id.buttonAddUpdate);
        buttonAddUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Onsubmit();
            }

        });



        editTextfromtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-read on every tap, so the picker always opens at the current time.
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                // The final true argument puts the dialog in 24-hour mode, so onTimeSet receives
                // hours from 0 to 23.
                timepickerdialog = new TimePickerDialog(
                        MainActivity.this, AlertDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Only midnight is rewritten: 0 becomes 24, so 00:05 shows as "24:5".
                        // Other hours pass through, so 14:30 shows "14:30". Minutes are not
                        // zero-padded, so 9:05 shows "9:5". The AM/PM label stored in format is
                        // not added to the text.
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

                        editTextfromtime.setText(hourOfDay + ":" + minute);

                    }
                }, CalendarHour, CalendarMinute, true);
                timepickerdialog.show();

            }
        });
        // Same picker setup as the from-time field, writing into the to-time field instead.
        editTexttotime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar = Calendar.getInstance();
                CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
                CalendarMinute = calendar.get(Calendar.MINUTE);

                timepickerdialog = new TimePickerDialog(
                        MainActivity.this, AlertDialog.THEME_HOLO_DARK, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {

                        // Applies the same midnight rewrite as the from-time handler, but sets no
                        // AM/PM label.
                        if (hourOfDay == 0) {
                            hourOfDay += 24;
                        } else if (hourOfDay == 24) {
                        } else if (hourOfDay > 24) {
                            hourOfDay -= 24;
                        }

                        editTexttotime.setText(hourOfDay + ":" + minute);

                    }
                }, CalendarHour, CalendarMinute, true);
                timepickerdialog.show();

            }
        });


        // sharedpreferences must be assigned before loadProducts runs, because passing uses it
        // from the response callback.
        try {
            deviceList = new ArrayList<>();
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            // This local shadows the field and is read again only to obtain the level for the
            // query.
            User user = SharedPrefManager.getInstance(this).getUser();
            // Appends the user's level, so the server returns only the device ids for that level.
            URL_PERMISSION="http://portal.example/June/deviceid.php?level1="+user.getLevel();
            Log.e("permission3",URL_PERMISSION);
            loadProducts();
        }
        catch (Exception e)
        {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * Sends a GET to URL_PERMISSION and, on success, adds each returned device id to deviceList
     * and to preferences. The request runs asynchronously, so onCreate finishes before any id is
     * stored.
     */
    private void loadProducts() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PERMISSION,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            // The response must be a JSON array of objects, each carrying a
                            // "deviceid" string. A parse error ends the loop at that entry and
                            // prints the trace, and entries handled before it stay stored.
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {
                                /*Parsing the fetched Json Object*/
                                JSONObject product = array.getJSONObject(i);

                                //Adding the device to device list
                                deviceList.add(new device(
                                        product.getString("deviceid")

                                ));
                                String device;
                                device=product.getString("deviceid");
                                Log.e("permission3",device);
                                // Each entry overwrites the same preference key, so an array of
                                // three ids leaves only the third stored.
                                passing(device);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        //Adding the string request to the queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Volley delivers the listener callbacks on the main thread, so updating preferences there
        // needs no extra synchronization.
        requestQueue.add(stringRequest);

    }


    /**
     * Stores one device id under device_id1. commit writes synchronously before returning, and any
     * exception is logged rather than thrown.
     */
    public void passing(String device){
        try {

            SharedPreferences.Editor editor =sharedpreferences.edit();
            editor.putString(device_id1, device);
            Log.e("permission3", device);
            editor.commit();
        }
        catch (Exception e)
        {
            Log.e("Exception", e.toString());
        }




    }



    public void showTruitonDatePickerDialog(View v) {
        DialogFragment newFragment = new DatePickerFragment();
        // The "datePicker" tag identifies the fragment in the support fragment manager.
        newFragment.show(getSupportFragmentManager(), "datePicker");

    }

    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);
            // The picker opens on today's date, and this fragment receives the chosen date through
            // onDateSet.
            DatePickerDialog datepickerdialog = new DatePickerDialog(getActivity(),this, year, month, day);
            // allow dates up to two days back
            datepickerdialog.getDatePicker().setMinDate(c.getTimeInMillis() - 2 * DateUtils.DAY_IN_MILLIS);
            return datepickerdialog;
        }
        /**
         * Calendar months are 0-based, hence month+1. For example, month index 2 and day 5 give
         * "year-3-5", with no zero padding.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            editTextdate.setText(year + "-" + (month+1) + "-" + day);
        }
    }

    /**
     * Checks the form, posts the request, clears the fields, then fires the notification call. The
     * employee code, name and level come from the fields set at construction.
     */
    public void Onsubmit() {
        String empcode1 = empcode2;
        String empname2 = emp_name;
        Log.e("Name", empname2);
        final String date= editTextdate.getText().toString().trim();
        String fromtime = editTextfromtime.getText().toString().trim();
        Log.e("Time", String.valueOf(fromtime.replace(":",".")));
        String totime = editTexttotime.getText().toString().trim();
        Log.e("Time1", totime.replace(":","."));
        String reason = editTextreason.getText().toString().trim();
        final String level1 = emplevel;
        // Fields are checked in order, and only the first empty one gets an error and focus.
        // Nothing is sent until all four are filled.
        if (TextUtils.isEmpty(date))
        {
            editTextdate.setError("Field required");
            editTextdate.requestFocus();
        }

        else if(TextUtils.isEmpty(fromtime))
        {
            editTextfromtime.setError("Field required");
            editTextfromtime.requestFocus();

        }

        else if(TextUtils.isEmpty(totime))
        {
            editTexttotime.setError("Field required");
            editTexttotime.requestFocus();
        }
        else if(TextUtils.isEmpty(reason))
        {
            editTextreason.setError("Reason cannot be empty");
            editTextreason.requestFocus();
        }

        else
        {
            // Both branches build the same requests. They differ only in the chklunch parameter,
            // "true" or "false".
            if (chklunch1.isChecked()) {
                Log.e("permission",URL_LEAVE);
                // Final copies are needed for capture by the anonymous getParams below, and the
                // values are taken before the fields are cleared.
                final String fromtime2 = fromtime;
                final String totime2 = totime;
                final String reason1 = reason;
                // Volley sends the map from getParams as form-encoded POST fields. The server's
                // reply, or the error text, is shown in a long toast.
                StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_LEAVE,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_LONG).show();


                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        //Creating parameters
                        Map<String, String> params = new HashMap<String, String>();

                        //Adding parameters
                        params.put("empcode", empcode1);
                        params.put("empname", empname2);
                        params.put("sdate", date);
                        params.put("fromtime", fromtime2);

                        params.put("totime", totime2 );
                        params.put("reason", reason1);
                        params.put("level1",level1);
                        params.put("chklunch","true");

                        //returning parameters
                        return params;
                    }
                };

                //Sending the request
                RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
                requestQueue.add(stringRequest);

                // The fields are cleared right after queueing, before the server answers, so a
                // later error toast appears over an empty form.
                editTextdate.setText("");
                editTextfromtime.setText("");
                editTexttotime.setText("");
                editTextreason.setText("");
                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                // Falls back to "" when loadProducts has not yet stored an id, which leaves the
                // token parameter empty.
                String device_id = sharedpreferences.getString(device_id1,"");
                Log.e("device",device_id);
                // Overwrites the URL_PERMISSION field. ename is used here because its spaces were
                // removed.
                URL_PERMISSION="http://portal.example/June/notify/permission_api.php?send_notification&token="+device_id+"&empname="+ename;
                Log.e("leave",URL_PERMISSION);
                // A GET with a null body. The reply must parse as a JSON object and is only
                // logged.
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL_PERMISSION, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response1) {
                                Log.e("Permission",response1.toString());
                            }
                        },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                RequestQueue requestQueue2 = Volley.newRequestQueue(MainActivity.this);
                requestQueue2.add(jsonObjectRequest);

            }  else {
                // Same sequence as the lunch branch above, differing only in the chklunch value.
                final String fromtime2 = fromtime;
                final String totime2 = totime;
                final String reason1 = reason;
                Log.e("lunch","false");
                StringRequest stringRequest = new StringRequest(Request.Method.POST, URL_LEAVE,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Toast.makeText(MainActivity.this, response, Toast.LENGTH_LONG).show();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(MainActivity.this, error.toString(), Toast.LENGTH_LONG).show();
                            }
                        }) {
                    @Override
                    protected Map<String, String> getParams() {
                        //Creating parameters
                        Map<String, String> params = new HashMap<String, String>();

                        //Adding parameters
                        params.put("empcode", empcode1);
                        params.put("empname", empname2);
                        params.put("sdate", date);
                        params.put("fromtime", fromtime2);

                        params.put("totime",totime2);
                        params.put("reason", reason1);
                        params.put("level1",level1);
                        params.put("chklunch", "false");
                        //returning parameters
                        return params;
                    }


                };
                //Sending the request
                RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
                requestQueue.add(stringRequest);

                editTextdate.setText("");
                editTextfromtime.setText("");
                editTexttotime.setText("");
                editTextreason.setText("");
                sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                String device_id = sharedpreferences.getString(device_id1,"");
                Log.e("device",device_id);
                URL_PERMISSION="http://portal.example/June/notify/permission_api.php?send_notification&token="+device_id+"&empname="+ename;
                Log.e("leave",URL_PERMISSION);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL_PERMISSION, null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response1) {
                                Log.e("Permission",response1.toString());
                            }
                        },new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
                RequestQueue requestQueue2 = Volley.newRequestQueue(MainActivity.this);
                requestQueue2.add(jsonObjectRequest);

            }



    }




    }

    /**
     * Back always returns to Mainpage, and finish removes this screen from the back stack so it is
     * not shown again on the next back press.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(
                MainActivity.this,
                Mainpage.class));
        finish();
    }


}
