/*
 * Binds a list of Employee records to RecyclerView rows, inflating one employeeleave_list layout
 * per item. The constructor stores the list by reference, so the item count follows that list's
 * current size. Each bind copies seven text values from the record into the row's views.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Employee_adapter extends RecyclerView.Adapter<Employee_adapter.ProductViewHolder> {


    /**
     * This must be an Activity for onBackPressed, which casts it.
     */
    private Context mCtx;
    private List<Employee> employeeList;

    String URL_PRODUCTS = "";

    public Employee_adapter(Context mCtx,  List<Employee> employeeList) {
        this.mCtx = mCtx;
        this.employeeList = employeeList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.employeeleave_list, null);

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // position stays within 0 to size minus 1, since RecyclerView only binds the rows reported
        // by getItemCount.
        Employee product = employeeList.get(position);
        holder.tableid.setText(product.getTable_id());
        holder.fromdate.setText(product.getFromdate());
        holder.todate.setText(product.getTodate());
        holder.fromtime.setText(product.getFromtime());
        holder.totime.setText(product.getTotime());
        holder.place.setText(product.getPlace());
        holder.reason.setText(product.getReason());

    }



    @Override
    public int getItemCount() {
        return employeeList.size();
    }


    /**
     * This is not an override, because an adapter has no back handling of its own. It runs only
     * when a caller invokes it, and the cast throws ClassCastException unless mCtx is an Activity.
     */
    public void onBackPressed() {
        Intent i = new Intent(mCtx,Mainpage.class);
        mCtx.startActivity(i);
        ((Activity)mCtx).finish();

    }

    /**
     * Caches the row's view lookups so binding does not search the layout again. Only the seven
     * views used in onBindViewHolder are looked up; the remaining fields stay null.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder  {
        TextView empname, fromdate, todate, fromtime, totime, place, reason;
        TextView tableid,txtnodata;
        Button cancel_request;

        public ProductViewHolder(View itemView) {
            super(itemView);

            tableid=itemView.findViewById(R.id.tableid);



            fromdate = itemView.findViewById(R.id.fromdate);
            todate = itemView.findViewById(R.id.todate);
            fromtime = itemView.findViewById(R.id.fromtime);
            totime = itemView.findViewById(R.id.totime);

            place = itemView.findViewById(R.id.place);
            reason = itemView.findViewById(R.id.reason);


        }


    }


}
