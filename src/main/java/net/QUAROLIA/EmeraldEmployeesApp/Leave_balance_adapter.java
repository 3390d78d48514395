/*
 * Shows Leave_balance records in a RecyclerView, one inflated leave_balance_list row per record,
 * with six TextViews for casual and privileged leave totals, used amounts and balances. The
 * ViewHolder caches the views, onBindViewHolder copies one record's doubles into them, and
 * getItemCount follows the size of the list passed in, which the adapter keeps by reference.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Leave_balance_adapter extends RecyclerView.Adapter<Leave_balance_adapter.ProductViewHolder>  {


    private Context mCtx;
    private List<Leave_balance> leavebalanceList;

    public Leave_balance_adapter(Context mCtx, List<Leave_balance> leavebalanceList) {
        this.mCtx = mCtx;
        this.leavebalanceList = leavebalanceList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // With a null root, the row layout's own layout_* parameters are not applied against the
        // RecyclerView.
        View view = inflater.inflate(R.layout.leave_balance_list, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        Leave_balance product = leavebalanceList.get(position);

        //binding the data with the viewholder views

        holder.txtcl.setText( String.valueOf(product.getCas_leave()));
        // A double always prints with a decimal part, so 12 days shows as "12.0".
        holder.txtusedcl.setText(String.valueOf(product.getUsed_cas_leave()));
        holder.txtel.setText(String.valueOf(product.getPriv_leave()));
        holder.txtbalancecl.setText(String.valueOf(product.getBal_cas_leave()));
        holder.txtusedel.setText(String.valueOf(product.getUsed_priv_leave()));
        holder.txtbalanceel.setText( String.valueOf(product.getBal_priv_leave()));

    }

    @Override
    public int getItemCount() {
        // The row count is read live from the shared list, so items added to it only appear after
        // the RecyclerView is told to refresh or gets a new adapter.
        return leavebalanceList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {


        /**
         * Each field must match an id in leave_balance_list; a missing id leaves the field null
         * and makes binding fail.
         */
        TextView txtcl,txtusedcl,txtbalancecl,txtel,txtusedel,txtbalanceel;


        public ProductViewHolder(View itemView) {
            super(itemView);

            txtcl= itemView.findViewById(R.id.txtcl);
            txtusedcl= itemView.findViewById(R.id.txtusedcl);
            txtbalancecl= itemView.findViewById(R.id.txtbalancecl);
            txtel= itemView.findViewById(R.id.txtel);
            txtusedel= itemView.findViewById(R.id.txtusedel);
            txtbalanceel= itemView.findViewById(R.id.txtbalanceel);
        }
    }

}
