/*
 * Screen that lists the signed-in employee's permission requests. onCreate reads the employee code
 * from the stored user, builds a GET URL with it and calls loadProducts. That method fetches a
 * JSON array, turns each object into an Employee, and hands the filled list to a new
 * Employee_adapter. An empty array reveals the no-data text, a parse error leaves the list blank,
 * and Back always returns to Mainpage.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Employeeleave extends AppCompatActivity {

    Button cancel_request;


    TextView nodata;
    RecyclerView recyclerView;
    List<Employee> employeeList;
    SharedPreferences sharedpreferences;
    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * lookup happens earlier than the one inside onCreate.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empcode3=user.getEmp_t_code(),sdate="";
    String URL_PRODUCTS = "";
    /**
     * Name of the private preferences file opened in onCreate.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String status_leave = "status";



    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.employee_leave);
        recyclerView = findViewById(R.id.recylcerView);
        // A fixed size lets RecyclerView skip measuring itself again when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        nodata = findViewById(R.id.txtnodata);

        // Created once per activity instance; each successful load appends to it.
        employeeList = new ArrayList<>();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        //getting the values from shared preferences
        User user = SharedPrefManager.getInstance(this).getUser();
        String empcode = user.getEmp_t_code();


        // The code is concatenated into the query string exactly as stored.
        URL_PRODUCTS="http://portal.example/June/selectpermission.php?empcode="+empcode;
        Log.e("approveleave"," EEP url string : "+URL_PRODUCTS);
        loadProducts();
    }


    private void loadProducts() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    // The reply must be a JSON array at the top level; an object or a plain-text
                    // message throws JSONException.
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);

                        // Keys are read with getInt and getString, so a missing key throws and
                        // stops the loop. Rows added before that point stay in the list, but the
                        // adapter below is never set, so nothing is shown.
                        Employee product = new Employee(
                                o.getInt("id"),
                                o.getString("table_id"),
                                o.getString("empcode"),
                                o.getString("empname"),
                                o.getString("fromdate"),
                                o.getString("todate"),
                                o.getString("fromtime"),
                                o.getString("totime"),
                                o.getString("place"),
                                o.getString("reason"),
                                o.getString("status")
                        );

                        employeeList.add(product);
                    }
                    // The adapter is set only after the whole array has been parsed, and it shares
                    // employeeList rather than a copy.
                    Employee_adapter adapter = new Employee_adapter(Employeeleave.this,employeeList);
                    recyclerView.setAdapter(adapter);
                    // The no-data text is only shown here, never hidden: with zero objects the
                    // adapter has no rows and the message becomes visible.
                    if(employeeList.isEmpty()){
                        nodata.setVisibility(View.VISIBLE);

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A long toast keeps the error text on screen long enough to read.
                Toast.makeText(Employeeleave.this, volleyError.toString(), Toast.LENGTH_LONG).show();
            }
        });

        Volley.newRequestQueue(this).add(stringRequest);
    }



    /**
     * It has the same signature as Activity.onBackPressed, so it overrides it even without the
     * annotation; it opens Mainpage and finishes this activity.
     */
    public void onBackPressed() {
        Intent i = new Intent(Employeeleave.this,Mainpage.class);
        startActivity(i);
        finish();

    }



}
