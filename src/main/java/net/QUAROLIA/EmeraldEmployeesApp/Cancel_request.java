/*
 * Fetches the signed-in employee's cancellable requests from the portal and shows them through
 * Cancel_req_adapater. onCreate builds the URL from the employee code and calls loadCancel.
 * loadCancel sends a Volley GET, parses the reply as a JSON array of Cancel_reg_data rows, then
 * attaches one new adapter. The adapter's cancel button restarts this activity, which runs the
 * whole load again.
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

public class Cancel_request extends AppCompatActivity {
    RecyclerView recyclerView;
    List<Cancel_reg_data> employeeList;
    Button cancel_request;
    String URL_PRODUCTS = "";
    /**
     * Same file name as Approvepermission, so both screens open one preferences store.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String status_leave = "status";
    SharedPreferences sharedpreferences;

        /**
         * Read when the activity object is built; onCreate repeats the lookup to build its URL.
         */
        User user = SharedPrefManager.getInstance(this).getUser();
    String empcode3 = user.getEmp_t_code();
    String sdate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel);

        recyclerView = findViewById(R.id.recylcerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Starts empty on every onCreate, so the restart after a cancel never shows old rows
        // twice.
        employeeList = new ArrayList<>();
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        User user = SharedPrefManager.getInstance(this).getUser();
        String empID = user.getEmp_t_code();
        String level = user.getLevel();

        // The employee code is appended as the empcode query value.
        URL_PRODUCTS = "http://portal.company.example/June/cancelrequestlist.php?empcode="+empID;
        Log.e("approveleave", " EEP url string : " + URL_PRODUCTS);

        loadCancel();

    }

    /**
     * Asynchronous: the listeners run on the main thread after onCreate returns, and until then
     * the RecyclerView has no adapter.
     */
    private void loadCancel() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A top-level JSON array is required; zero elements give an adapter
                            // with no rows, and this screen shows no notice for that case.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject product = array.getJSONObject(i);
                                // Arguments follow the constructor's order, table_id before id,
                                // and status is read as a string.
                                Cancel_reg_data  employee = new Cancel_reg_data(

                            product.getString("table_id"),
                                    product.getInt("id"),
                                    product.getString("empcode"),
                                    product.getString("empname"),
                                    product.getString("fromdate"),
                                    product.getString("todate"),
                                    product.getString("fromtime"),
                                    product.getString("totime"),
                                    product.getString("place"),
                                    product.getString("reason"),
                                    product.getString("status")
                                );
                                // Rows are appended in the server's order, which becomes the
                                // display order.
                                employeeList.add(employee);
                                Log.e("cancel",product.getString("table_id"));
                                Log.e("cancel",product.getString("empcode"));
                                Log.e("cancel",product.getString("empname"));
                                Log.e("cancel",product.getString("fromdate"));
                            }

                            // The adapter is built only after every row has been parsed, so the
                            // whole list appears in one step.
                            Cancel_req_adapater adapter = new Cancel_req_adapater(Cancel_request.this, employeeList);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            // A bad row ends the loop; rows parsed before it stay in the list, but
                            // no adapter is set, so nothing is shown.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure shows only the error text, and the list is left
                        // without an adapter.
                        Toast.makeText(Cancel_request.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Back starts a fresh Mainpage and finishes this screen.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(Cancel_request.this, Mainpage.class);
        startActivity(i);
        finish();
    }
}
