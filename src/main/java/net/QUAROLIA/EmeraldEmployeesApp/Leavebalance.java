/*
 * Shows the signed-in employee's leave information. The user is read from SharedPrefManager when
 * the activity object is built, and the employee code from it is put into three server URLs.
 * onCreate loads a monthly page into a WebView, shows the current month's last date, creates two
 * empty lists and starts the downloads. loadProducts queues the balance request and then calls
 * loadProducts1 straight away, so both Volley requests run at the same time. Each response parses
 * a JSON array into its own list and attaches a new adapter to its own RecyclerView. Pressing back
 * opens Mainpage and closes this screen.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Leavebalance  extends AppCompatActivity{



    //a list to store all the products

    List<Leave_balance> leavebalanceList;
    /**
     * Filled by loadProducts1 and shown in recyclerView1, while leavebalanceList belongs to
     * loadProducts and recyclerView.
     */
    List<Leave_Current_month> leaveCurrentmonthList;
    //the recyclerview
    RecyclerView recyclerView,recyclerView1;
    TextView date;
    private static final String DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36";
    WebView webview1;



    /**
     * Stays empty until onCreate assigns it, and loadProducts reads it, so that assignment must
     * come before the call.
     */
    String URL_PRODUCTS = "";
    /**
     * Field initializers run when the activity is constructed, before onCreate, so the user, the
     * employee code and the two URLs built from it are fixed for this instance.
     */
    User user = SharedPrefManager.getInstance(this).getUser();
    String empcode3 = user.getEmp_t_code();
    String empname= user.getEmp_name();
    String Leave_url = "http://portal.example/June/current_balance.php?empid="+empcode3;
    String url= "http://portal.example/June/leave_month.php?empid="+empcode3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_balance);

        date = findViewById(R.id.date);
        Calendar calendar = Calendar.getInstance();

        // Gives the number of days in the current month, e.g. 30 for a 30-day month, used as the
        // displayed date.
        int last_date = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from zero, which is why the displayed text adds 1.
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

       // Wrapping the name in small tags makes the title render in a smaller size.
       getSupportActionBar().setTitle(Html.fromHtml("<small>"+ empname +"</small>"));


        webview1=findViewById(R.id.webview1);

        webview1.getSettings().setLoadsImagesAutomatically(true);
        webview1.getSettings().setJavaScriptEnabled(true);
        webview1.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // The page is requested with this browser user agent instead of the WebView default.
        webview1.getSettings().setUserAgentString("Mozilla/5.0 (X11; U; Linux i686; en-US; rv:1.9.0.4) Gecko/20100101 Firefox/4.0");
       Log.e("url",url);
        webview1.loadUrl(url);


        // With 30 days, MONTH index 5 and year Y, the text becomes "30/6/Y".
        String date_text = last_date+"/"+(month+1)+"/"+year;

        date.setText(date_text);
        //getting the recyclerview from xml
        recyclerView = findViewById(R.id.recylcerView);
        // This tells RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //initializing the productlist
        leavebalanceList = new ArrayList<>();



        recyclerView1 = findViewById(R.id.recylcerView1);
        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));

        //initializing the productlist
        leaveCurrentmonthList = new ArrayList<>();


        // Uses the employee code captured at construction.
        URL_PRODUCTS = "http://portal.example/june/leave_api.php?empcode="+empcode3;

        Log.e("leavebalance"," EEP url string : " + URL_PRODUCTS);

        // Both lists must already exist here, because the response callbacks add to them.
        loadProducts();


        CardView cardView = findViewById(R.id.card2);



        // CardView takes elevation and radius in pixels, so the visual size depends on screen
        // density.
        cardView.setCardElevation(14);
        cardView.setRadius(14);
        cardView.setPreventCornerOverlap(true);



        CardView cardView1 = findViewById(R.id.card1);



        cardView1.setCardElevation(14);
        cardView1.setRadius(14);
        cardView1.setPreventCornerOverlap(true);
    }

    private void loadProducts() {



        // Volley delivers both listeners on the main thread, so the callbacks can change views
        // directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL_PRODUCTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a top-level JSON array; anything else throws
                            // JSONException, which is printed, and leaves the list empty with no
                            // adapter set.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {


                                // If any element lacks a key below, the throw stops the loop:
                                // earlier rows stay in the list, but the adapter line is skipped,
                                // so nothing is shown.
                                JSONObject product = array.getJSONObject(i);

                                // org.json's getDouble also accepts numeric strings, so "1.5" and
                                // 1.5 both parse.
                                leavebalanceList.add(new Leave_balance(
                                        product.getString("year1"),
                                        product.getString("year2"),
                                        product.getString("empcode"),
                                        product.getString("emp_name"),
                                        product.getDouble("cas_leave"),
                                        product.getDouble("priv_leave"),
                                        product.getDouble("bal_cas_leave"),
                                        product.getDouble("bal_priv_leave"),
                                        product.getDouble("used_cas_leave"),
                                        product.getDouble("used_priv_leave")


                                ));
                                Log.e("leave",product.getString("cas_leave"));

                                Log.e("leave",product.getString("priv_leave"));
                            }

                            // The adapter is created only after every row is added, so one set
                            // call shows the whole list.
                            Leave_balance_adapter adapter = new Leave_balance_adapter(Leavebalance.this, leavebalanceList);
                            recyclerView.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures only show a toast, and the list stays empty.
                        Toast.makeText(Leavebalance.this, error.toString(), Toast.LENGTH_LONG).show();

                    }
                });
        // A new request queue is created on each call rather than shared between calls.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

        // Called right after queuing, not from the response, so the two requests finish in any
        // order; each one touches only its own list and RecyclerView.
        loadProducts1();
    }

    private void loadProducts1() {


        Log.e("current",Leave_url);


        StringRequest stringRequest = new StringRequest(Request.Method.GET, Leave_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The same rules apply as for the balance request: a non-array body or
                            // a missing key leaves recyclerView1 without an adapter.
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {


                                JSONObject product = array.getJSONObject(i);

                                // The eight doubles are passed in this fixed order, so they must
                                // match the Leave_Current_month constructor's parameter order.
                                leaveCurrentmonthList.add(new Leave_Current_month(

                                        product.getDouble("TOBEWRKD"),
                                        product.getDouble("DAYSWRKD"),
                                        product.getDouble("CLDAYS"),
                                        product.getDouble("ELDAYS"),
                                        product.getDouble("LOPDAYS"),
                                        product.getDouble("ESIDAYS"),
                                        product.getDouble("ABDAYS"),
                                        product.getDouble("WOFFDAYS")


                                ));

                                Log.e("leavebalance", String.valueOf(product.getDouble("TOBEWRKD")));


                            }

                            // This adapter is bound to recyclerView1, not recyclerView, which
                            // keeps the two lists apart.
                            Leave_Current_montha_adapter adapter = new Leave_Current_montha_adapter(Leavebalance.this, leaveCurrentmonthList);
                            recyclerView1.setAdapter(adapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Leavebalance.this, error.toString(), Toast.LENGTH_LONG).show();

                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }



    @Override
    public void onBackPressed() {
        // Back always starts a new Mainpage and finishes this activity, instead of returning to
        // whatever screen opened it.
        startActivity(new Intent(Leavebalance.this, Mainpage.class));
        finish();
    }


}
