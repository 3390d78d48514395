/*
 * Binds a list of Leave requests into approve-or-reject rows for an approver. Each bound row wires
 * its two buttons to answer, which sends the decision for that row's request as a GET carrying its
 * id and table id. answer then finishes the hosting activity and restarts it from its own intent,
 * so the list is loaded again. The context given to the constructor must be that Activity, since
 * answer casts it.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

import org.json.JSONObject;

public class ProductsAdapter extends RecyclerView.Adapter<ProductsAdapter.ProductViewHolder> {
    /**
     * Used to inflate rows and to create the Volley queue, and cast to Activity to restart the
     * screen.
     */
    private Context mCtx;
    /**
     * Held by reference, not copied: getItemCount and every bind read this same list.
     */
    private List<Leave> leaveList;

    public ProductsAdapter(Context mCtx, List<Leave> leaveList) {
        this.mCtx = mCtx;
        this.leaveList = leaveList;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.approve_cancel_list, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {
        // The row's click listeners keep this Leave, so a recycled holder answers for the item it
        // was last bound to.
        final Leave leave = leaveList.get(position);
        holder.tableid.setText(leave.getTable_id());
        holder.empname.setText(leave.getEmpname());
        holder.fromdate.setText(leave.getFromdate());
        holder.todate.setText(leave.getTodate());
        holder.fromtime.setText(leave.getFromtime());
        holder.totime.setText(leave.getTotime());
        holder.place.setText(leave.getPlace());
        holder.reason.setText(leave.getReason());

        holder.approve_request.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("http://portal.company.example/June/approvepermission.php", leave);
            }
        });
        holder.reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer("http://portal.company.example/June/rejectpermission.php", leave);
            }
        });
    }

    //sends the approver's answer, then restarts the activity to reload the list
    private void answer(String url, Leave leave) {
        // The query is built by plain concatenation: id 7 and table id 3 append "?id=7&table_id=3"
        // to the endpoint, with neither value encoded.
        String URL_PRODUCTS = url + "?id=" + leave.getId() + "&table_id=" + leave.getTable_id();
        Log.e("Approve", " EEP url string : " + URL_PRODUCTS);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL_PRODUCTS, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("Response", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // The request is only queued here, and the restart below runs at once without waiting for
        // the portal's reply.
        Volley.newRequestQueue(mCtx).add(request);
        // Reusing the activity's own intent restarts it with the same extras, and
        // FLAG_ACTIVITY_NO_ANIMATION keeps the swap from animating.
        Intent intent = ((Activity) mCtx).getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ((Activity) mCtx).finish();
        ((Activity) mCtx).startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return leaveList.size();
    }

    /**
     * Looks up every row view once per holder. The employee name is shown in the view with id
     * empcode, and the reject button is the view with id cancel_request.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tableid, empname, fromdate, todate, fromtime, totime, place, reason;
        Button approve_request, reject;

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
            approve_request = itemView.findViewById(R.id.approve_request);
            reject = itemView.findViewById(R.id.cancel_request);
        }
    }
}
