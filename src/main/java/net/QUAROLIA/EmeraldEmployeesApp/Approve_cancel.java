/*
 * Lists cancel requests tied to the signed-in employee's code so they can be approved or rejected.
 * onCreate builds a GET URL from the employee code and fetches a JSON array. Each object in the
 * array becomes an Approve_class, and the finished list goes to Approve_adapter, whose buttons
 * restart this activity to refresh it. A failed request shows the error as a toast, and back goes
 * to Mainpage.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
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

public class Approve_cancel extends AppCompatActivity {

    RecyclerView recyclerView;
    Button cancel_request;
    List<Approve_class> employeeList;
    String URL_PRODUCTS = "";
    public static final String status_leave = "status";
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    /**
     * Field initialisers run during construction, before onCreate, so the employee code is read
     * from stored user data at that point.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empcode3 = user.getEmp_t_code();
    String sdate = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_cancel);

        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        employeeList = new ArrayList<>();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
         User user = SharedPrefManager.getInstance(this).getUser();
        String level = user.getLevel();
        // Uses empcode3, captured at construction, not the user fetched just above.
        URL_PRODUCTS = "http://portal.company.example/June/cancelrequestadmin.php?empcode="+empcode3;
        Log.e("approveleave", " EEP url string : " + URL_PRODUCTS);
        loadCancel();
    }
    /**
     * Volley delivers the reply on the main thread, so the list and adapter are built there; the
     * adapter is created only after the loop over all objects completes.
     */
    private void loadCancel() {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try  {
                            // The reply must be a top-level JSON array. Each element needs all
                            // eleven keys, and a missing key or a non-integer id throws
                            // JSONException.
                            JSONArray array = new JSONArray(response);
                            for (int i=0;i<array.length();i++)
                            {
                                JSONObject jsonObject=array.getJSONObject(i);
                                // Argument order follows the Approve_class constructor, which
                                // takes table_id before id.
                                Approve_class emp = new Approve_class(jsonObject.getString("table_id" ),
                                        jsonObject.getInt("id"),
                                        jsonObject.getString("empcode"),
                                        jsonObject.getString("empname"),
                                        jsonObject.getString("fromdate"),
                                        jsonObject.getString("todate"),
                                        jsonObject.getString("fromtime"),
                                        jsonObject.getString("totime"),
                                        jsonObject.getString("place"),
                                        jsonObject.getString("reason"),
                                        jsonObject.getString("status"));
                                employeeList.add(emp);
                                Log.e("cancel",jsonObject.getString("table_id"));
                                Log.e("cancel",jsonObject.getString("empcode"));
                                Log.e("cancel",jsonObject.getString("empname"));
                                Log.e("cancel",jsonObject.getString("fromdate"));
                            }
                            // An empty array still sets an adapter and shows an empty list. If any
                            // object fails to parse, the catch skips this step, and rows already
                            // added are never shown.
                            Approve_adapter adapter = new Approve_adapter(Approve_cancel.this, employeeList);
                            recyclerView.setAdapter(adapter);
                        }catch (JSONException e) {
                            // Parse errors are only printed to the log, with no message to the
                            // user.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Approve_cancel.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });

        //adding our stringrequest to queue
        Volley.newRequestQueue(this).add(stringRequest);
    }
    /**
     * Goes to Mainpage and finishes this activity rather than returning to whatever screen started
     * it.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this,Mainpage.class);
        startActivity(intent);
        finish();
    }
}
