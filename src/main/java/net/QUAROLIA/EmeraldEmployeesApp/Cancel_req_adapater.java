/*
 * Binds each Cancel_reg_data row to a card and gives the card a button that asks the portal to
 * cancel that row. A click sends a Volley GET carrying the row's id and table_id, then restarts
 * the hosting activity from its own intent, so Cancel_request runs onCreate again and refetches
 * the list. The context passed in must be an Activity, because the click handler and onBackPressed
 * cast it.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

import org.json.JSONObject;

public class Cancel_req_adapater extends RecyclerView.Adapter<Cancel_req_adapater.ProductViewHolder> {

    /**
     * Used to inflate rows, create the request queue and restart the screen; cast to Activity when
     * cancelling and in onBackPressed.
     */
    private Context mCtx;
    /**
     * The caller's list object itself; binding and getItemCount read it by position.
     */
    private List<Cancel_reg_data> employeeList;
    String URL_PRODUCTS = "";

    public Cancel_req_adapater(Context mCtx, List<Cancel_reg_data> employeeList) {
        this.mCtx = mCtx;
        this.employeeList = employeeList;
    }

    @Override
    public Cancel_req_adapater.ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row layout's XML layout params are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(mCtx).inflate(R.layout.activity_cancel_request, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        final   Cancel_reg_data employee = employeeList.get(position);

        // The first text field shows the table_id; the holder's empname view is looked up by the
        // empcode id but shows the name.
        holder.tableid.setText(employee.getTable_id());
        holder.empname.setText(employee.getEmpname());
        holder.fromdate.setText(employee.getFromdate());
        holder.todate.setText(employee.getTodate());
        holder.fromtime.setText(employee.getFromtime());
        holder.totime.setText((employee.getTotime()));
        holder.place.setText(employee.getPlace());
        holder.reason.setText(employee.getReason());


        holder.cancel_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row was captured as a final local, so each button cancels exactly the row it
                // was bound with.
                Integer value = employee.getId();
                String table = employee.getTable_id();
                String sdate = employee.getFromdate();
                String edate = employee.getTodate();

                Log.e("value", String.valueOf(value));
                // Both values go into the query string: id 12 with table T gives
                // id=12&table_name=T.
                String URL = "http://portal.company.example/June/cancel_request_emp.php?id="+value+"&table_name="+table;
                Log.e("Cancel",URL);

                Log.e("Cancel",table);
                Log.e("Cancel", String.valueOf(value));


                // The reply must parse as a JSON object; anything else reaches the error listener.
                // A success is only logged.
                JsonObjectRequest int_req = new JsonObjectRequest(Request.Method.GET, URL, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Response",response.toString());

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mCtx, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });
                // The restart below runs right after queueing and does not wait for this reply, so
                // the refreshed list reflects whatever the server has done by the time it is
                // fetched.
                Volley.newRequestQueue(mCtx).add(int_req);
                // restart the activity to reload the list
                Intent intent = ((Activity) mCtx).getIntent();
                // Reusing the current intent without animation makes the finish and start look
                // like an in-place refresh.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ((Activity) mCtx).finish();
                ((Activity) mCtx).startActivity(intent);


            }

            });

        }

    @Override
    public int getItemCount() {
        // One row per list entry; an empty list shows no rows.
        return employeeList.size();
    }

    /**
     * Looks up the row's views once, so binding only has to set text and the click listener.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView tableid,empname,fromdate,todate,fromtime, totime,place,reason;
        Button cancel_request;

        public ProductViewHolder(View itemView) {
            super(itemView);

            tableid = itemView.findViewById(R.id.tableid);
            empname = itemView.findViewById(R.id.empcode);
            fromdate = itemView.findViewById(R.id.fromdate);
            todate = itemView.findViewById(R.id.todate);
            fromtime = itemView.findViewById(R.id.fromtime);
            totime = itemView.findViewById(R.id.totime);
            place = itemView.findViewById(R.id.place);
            reason = itemView.findViewById(R.id.reason);
            cancel_request = itemView.findViewById(R.id.cancel_request);
        }
    }

    /**
     * Not an override, since an adapter has no back handling; when called it starts Mainpage and
     * finishes the hosting activity.
     */
    public void onBackPressed(){
        Intent i = new Intent(mCtx, Mainpage.class);
        mCtx.startActivity(i);
        ((Activity) mCtx).finish();

    }
}
