/*
 * Shows cancel requests in a RecyclerView, one row per Approve_class, with an approve button and a
 * reject button on each row. A button tap builds a GET URL from the row's ids (approve also sends
 * the from and to dates) and queues it with Volley. It then finishes the hosting activity and
 * restarts it with its own intent, so the list reloads from the server. The context passed in is
 * cast to Activity on those taps, so it must be an Activity. Server replies are only logged, and
 * request errors show a toast.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

import org.json.JSONObject;

public class Approve_adapter  extends RecyclerView.Adapter<Approve_adapter.ProductViewHolder> {
    private Context mCtx;
    private List<Approve_class> employeeList;
    /**
     * Shared by both buttons and overwritten on every tap with the URL just built.
     */
    String URL_PRODUCTS = "";

    /**
     * Keeps a reference to the caller's list, which binding and getItemCount read directly.
     */
    public Approve_adapter (Context mCtx, List<Approve_class> employeeList) {
        this.mCtx = mCtx;
        this.employeeList = employeeList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater=LayoutInflater.from(mCtx);
        View view=inflater.inflate(R.layout.approve_cancel_list,null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductViewHolder holder, final int position) {
        //fetching entry of specified position from the list
        final Approve_class employee=employeeList.get(position);
        //set views
        holder.tableid.setText(employee.getTable_id());
        // Each text view shows one field of the row's request; the view bound as empname is the
        // one with id empcode in the layout.
        holder.empname.setText(employee.getEmpname());
        holder.fromdate.setText(employee.getFromdate());
        holder.todate.setText(employee.getTodate());
        holder.fromtime.setText(employee.getFromtime());
        holder.totime.setText(employee.getTotime());
        holder.place.setText(employee.getPlace());
        holder.reason.setText(employee.getReason());

        // Approve sends id, table_id and both dates, read from the row object captured at bind
        // time rather than from the views.
        holder.approve_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id= employee.getId();
                String table_id=employee.getTable_id();
                String fromdate= employee.getFromdate();
                String todate= employee.getTodate();

                Log.e("empid2", String.valueOf(id));
                Log.e("empid2", table_id);
                URL_PRODUCTS = "http://portal.company.example/June/cancel_request.php?id=" +id+ "&table_id="+ table_id +"&fromdate="+fromdate
                        +"&todate="+ todate ;
                Log.e("Cancelrequest", " EEP url string : " + URL_PRODUCTS);
                JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, URL_PRODUCTS, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Response", response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mCtx, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });
                // The activity is restarted straight after the request is queued, not in the
                // response callback.
                Volley.newRequestQueue(mCtx).add(stringRequest);
                // Reusing getIntent relaunches the same screen with the same extras. NO_ANIMATION
                // suppresses the transition, and finish runs before startActivity so the old
                // instance is removed.
                Intent intent = ((Activity) mCtx).getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ((Activity) mCtx).finish();
                ((Activity) mCtx).startActivity(intent);
            }
        });

        // Reject sends only id and table_id to a separate endpoint, then reloads the screen the
        // same way approve does.
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id= employee.getId();
                String table_id=employee.getTable_id();
                Log.e("empid2", String.valueOf(id));
                Log.e("empid2", table_id);
                URL_PRODUCTS = "http://portal.company.example/June/rejectcancel.php?id=" +id+ "&table_id="+ table_id ;
                Log.e("Cancelrequest", " EEP url string : " + URL_PRODUCTS);
                JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, URL_PRODUCTS, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("Response", response.toString());
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(mCtx, error.toString(), Toast.LENGTH_LONG).show();
                    }
                });
                Volley.newRequestQueue(mCtx).add(stringRequest);
                Intent intent = ((Activity) mCtx).getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                ((Activity) mCtx).finish();
                ((Activity) mCtx).startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count follows the list size; an empty list shows no rows.
        return employeeList.size();
    }
    public void onBackPressed() {
        Intent intent=new Intent(mCtx,Mainpage.class);
        mCtx.startActivity(intent);
        ((Activity)mCtx).finish();
    }
    /**
     * Looks up all row views once per inflated row, so binding only sets text and listeners.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder{
        TextView tableid,empname, fromdate,todate,fromtime,totime,place,reason;
        Button approve_request,reject;


        public ProductViewHolder (View itemView) {
            super(itemView);

            tableid = itemView.findViewById(R.id.tableid);
            empname = itemView.findViewById(R.id.empcode);
            fromdate = itemView.findViewById(R.id.fromdate);
            todate = itemView.findViewById(R.id.todate);
            fromtime = itemView.findViewById(R.id.fromtime);
            totime = itemView.findViewById(R.id.totime);
            place = itemView.findViewById(R.id.place);
            reason = itemView.findViewById(R.id.reason);
            approve_request = itemView.findViewById(R.id.approve_request);
            // The reject button is the view with id cancel_request.
            reject = itemView.findViewById(R.id.cancel_request);
        }
    }
}
