/*
 * Screen that shows the signed-in employee's day counts for the current month. The request URL is
 * built from the stored employee code when the activity object is constructed. onCreate sets up
 * the list and calls loadProducts, which fetches a JSON array, turns each object's eight numeric
 * fields into a Leave_Current_month, and gives the list to a new adapter. Back returns to
 * Mainpage.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class LeaveCurrent_Activity extends AppCompatActivity {


    RecyclerView recyclerView;
    List<Leave_Current_month> leaveCurrentmonthList;

    /**
     * This runs during construction, before onCreate, and the URL below is built from its result
     * at the same time, so the URL stays fixed for the life of this activity.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empcode3=user.getEmp_t_code();
    String Leave_url="http://portal.example/June/current_balance.php?empid="+empcode3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_balance);

        recyclerView = findViewById(R.id.recylcerView1);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        leaveCurrentmonthList = new ArrayList<>();

        loadProducts();


    }



    private void loadProducts() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Leave_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A top-level JSON array is required; anything else throws and nothing
                            // is displayed.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject obj = array.getJSONObject(i);
                                // Arguments follow the constructor's order, with ELDAYS before
                                // LOPDAYS, which differs from the field order in
                                // Leave_Current_month.
                                Leave_Current_month leaveCurrentmonth = new Leave_Current_month(
                                        obj.getDouble("TOBEWRKD"),
                                        obj.getDouble("DAYSWRKD"),
                                        obj.getDouble("CLDAYS"),
                                        obj.getDouble("ELDAYS"),
                                        obj.getDouble("LOPDAYS"),
                                        obj.getDouble("ESIDAYS"),
                                        obj.getDouble("ABDAYS"),
                                        obj.getDouble("WOFFDAYS")


                                );
                                leaveCurrentmonthList.add(leaveCurrentmonth);
                                // getLong truncates, so a value of 22.5 days is logged as 22 while
                                // the stored object keeps 22.5.
                                Log.e("leavebalance", String.valueOf(obj.getLong("TOBEWRKD")));
                            }


                            // The adapter is set after the loop, so an empty array gives an
                            // adapter with no rows and no message.
                            Leave_Current_montha_adapter adapter = new Leave_Current_montha_adapter(LeaveCurrent_Activity.this, leaveCurrentmonthList);
                            recyclerView.setAdapter(adapter);




                        } catch (JSONException e) {
                            // A missing key or a non-numeric value stops the loop, and rows added
                            // so far are never shown because the adapter is not set.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show only the error's toString, with no retry.
                        Toast.makeText(LeaveCurrent_Activity.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });

        //adding our stringrequest to queue
        Volley.newRequestQueue(this).add(stringRequest);
    }
    /**
     * It overrides Activity.onBackPressed by signature; it always opens Mainpage and finishes this
     * activity.
     */
    public void onBackPressed() {
        Intent i = new Intent(LeaveCurrent_Activity.this,Mainpage.class);
        startActivity(i);
        finish();
    }

}
