/*
 * Shows one row per Leave_Current_month record in a RecyclerView and fills eight TextViews with
 * that record's day counts. onCreateViewHolder inflates the leave_current_month layout, and
 * ProductViewHolder looks up its views once. onBindViewHolder then reuses those cached views for
 * whichever position is shown. The list passed to the constructor is kept as the same reference,
 * so its size at getItemCount decides how many rows appear.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Leave_Current_montha_adapter extends RecyclerView.Adapter<Leave_Current_montha_adapter.ProductViewHolder>  {


    private Context mCtx;
    private List<Leave_Current_month> leaveCurrentmonthList;

    public Leave_Current_montha_adapter(Context mCtx, List<Leave_Current_month> leaveCurrentmonthList) {
        this.mCtx = mCtx;
        this.leaveCurrentmonthList = leaveCurrentmonthList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        // Because the root is null, the row's own layout_* attributes are not resolved against the
        // RecyclerView parent.
        View view = inflater.inflate(R.layout.leave_current_month, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // RecyclerView only asks for positions from 0 to getItemCount() - 1, so this get stays in
        // range while the list is not changed behind the adapter.
        Leave_Current_month product = leaveCurrentmonthList.get(position);

        //binding the data with the viewholder views

        holder.totalworking.setText( String.valueOf(product.getTOBEWRKD()));
        // Each value is converted with String.valueOf, so the text shows whatever that produces
        // for the getter's type, with no rounding or unit.
        holder.worked.setText(String.valueOf(product.getDAYSWRKD()));
        holder.cl.setText(String.valueOf(product.getCLDAYS()));
        holder.el.setText(String.valueOf(product.getELDAYS()));
        holder.lop.setText(String.valueOf(product.getLOPDAYS()));
        holder.esi.setText( String.valueOf(product.getESIDAYS()));
        holder.abs.setText( String.valueOf(product.getABDAYS()));
        holder.woff.setText( String.valueOf(product.getWOFFDAYS()));

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so nothing is bound.
        return leaveCurrentmonthList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {


        /**
         * The views are found once when the holder is created, so rebinding a recycled row does
         * not repeat findViewById.
         */
        TextView totalworking, worked,cl,el,lop,esi,abs,woff;


        public ProductViewHolder(View itemView) {
            super(itemView);
            totalworking = itemView.findViewById(R.id.totalworking);
            worked = itemView.findViewById(R.id.worked);
            cl= itemView.findViewById(R.id.cl);
            el= itemView.findViewById(R.id.el);
            lop= itemView.findViewById(R.id.lop);
            esi= itemView.findViewById(R.id.esi);
            abs= itemView.findViewById(R.id.abs);
            woff= itemView.findViewById(R.id.woff);

        }
    }
}
