/*
 * Lists dated requests (dates, times, place, reason, level and status) fetched from the portal for
 * the signed-in employee. onCreate reads the employee code through SharedPrefManager, builds the
 * query URL and calls loadProducts. loadProducts sends one Volley GET and, on reply, turns each
 * JSON array element into a Leave, writes that row's id and table_id into the shared preferences,
 * then attaches a ProductsAdapter holding the whole list. A failed request only shows a toast, and
 * the back key returns to Mainpage.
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

public class Approvepermission extends AppCompatActivity {
    RecyclerView recyclerView;
    List<Leave> leaveList;
    Button myleave, cancel_req;
    String URL_PRODUCTS = "";
    TextView txtnodata;
    /**
     * Preferences file name; Cancel_request opens the same name, so both screens share one store.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Key for the table_id of a fetched row; every row overwrites it, so after a load it holds the
     * last row's value.
     */
    public static final String table_id = "tableid";
    /**
     * Key for the numeric id of a fetched row, written together with table_id and overwritten the
     * same way.
     */
    public static final String emp_id = "empidkey";
    public static final String emp_code1 = "empcodekey";
    SharedPreferences sharedpreferences;

    /**
     * Resolved when the activity object is constructed; onCreate does its own lookup and builds
     * the URL from that, not from these fields.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empcode3 = user.getEmp_t_code();
    String sdate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_list);

        //getting the recyclerview from xml
        recyclerView = findViewById(R.id.recylcerView);
        // Tells RecyclerView its own size does not change with the adapter's contents, so item
        // changes need no full relayout of the view.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //initializing the leave list
        leaveList = new ArrayList<>();
        // Hidden by default; loadProducts shows it only when the reply holds zero rows.
        txtnodata = findViewById(R.id.txtnodata);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        User user = SharedPrefManager.getInstance(this).getUser();
        String empID = user.getEmp_t_code();
        String level = user.getLevel();

        // The employee code is appended as the empcode query value; nothing is sent until
        // loadProducts runs.
        URL_PRODUCTS = "http://portal.company.example/June/selectpermission1.php?empcode="+empID;
        Log.e("approveleave", " EEP url string : " + URL_PRODUCTS);

        //this method will fetch and parse json
        //to display it in recyclerview
        loadProducts();
    }

    /**
     * The request is asynchronous: Volley calls the listeners on the main thread after onCreate
     * has returned, so leaveList starts empty and is filled only in onResponse.
     */
    private void loadProducts() {
        /*
         * Creating a String Request
         * The request type is GET defined by first parameter
         * The URL is defined in the second parameter
         * Then we have a Response Listener and a Error Listener
         * In response listener we will get the JSON response as a String
         * */
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //converting the string to json array object
                        try {
                            // The reply must be a top-level JSON array; an object or malformed
                            // text throws JSONException, which skips the rest of this block,
                            // including attaching the adapter.
                            JSONArray array = new JSONArray(response);

                            //traversing through all the object
                            for (int i = 0; i < array.length(); i++) {

                                //getting product object from json array
                                JSONObject product = array.getJSONObject(i);

                                //adding the product to product list
                                leaveList.add(new Leave(
                                        product.getInt("id"),
                                        product.getString("table_id"),
                                        product.getString("empcode"),
                                        product.getString("empname"),
                                        product.getString("fromdate"),
                                        product.getString("todate"),
                                        product.getString("fromtime"),
                                        product.getString("totime"),
                                        product.getString("place"),
                                        product.getString("reason"),
                                        product.getString("level1"),
                                        product.getInt("status")
                                ));

                                String e_tableid = product.getString("table_id");
                                Log.e("table_id", product.getString("table_id"));
                                int currentstring  = product.getInt("id");
                                Log.e("empid", String.valueOf(currentstring));
                                Log.e("empid", e_tableid);

                                // A new editor and a synchronous commit run for every row, so the
                                // stored values end up as the last element's; for rows with id 7
                                // and then 9, emp_id ends as 9.
                                SharedPreferences.Editor editor = sharedpreferences.edit();

                                editor.putInt(emp_id, currentstring);
                                editor.putString(table_id, e_tableid);

                                editor.commit();
                            }
                            // Only the empty case changes the placeholder; the adapter is still
                            // attached, just with no rows.
                            if (leaveList.isEmpty()) {
                                txtnodata.setVisibility(View.VISIBLE);
                            }
                            //creating adapter object and setting it to recyclerview
                            ProductsAdapter adapter = new ProductsAdapter(Approvepermission.this, leaveList);
                            recyclerView.setAdapter(adapter);
                        } catch (JSONException e) {
                            // A missing key or wrong type in any row lands here; rows added before
                            // it stay in leaveList, but no adapter is attached, so the list stays
                            // blank and the placeholder stays hidden.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure shows only the error text; leaveList stays
                        // empty and no adapter is set.
                        Toast.makeText(Approvepermission.this, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });

        //adding our stringrequest to queue
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Back starts a fresh Mainpage and finishes this activity, rather than returning to the screen
     * that opened it.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(Approvepermission.this, Mainpage.class);
        startActivity(i);
        finish();
    }
}
