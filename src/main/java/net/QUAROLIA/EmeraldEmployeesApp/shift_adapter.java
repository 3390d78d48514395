/*
 * Binds a list of shift_balance items to RecyclerView rows, one row per item, each showing its
 * ShiftCode, MrgIn and EvgOut values. The adapter keeps the caller's list and reports its size as
 * the item count. Each row inflates activity_mis_punch, and its ViewHolder looks up the three text
 * views once so binding only sets text.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class shift_adapter extends RecyclerView.Adapter<shift_adapter.ProductViewHolder> {


    private Context mCtx;
    private List<shift_balance> shift_balanceList;

    /**
     * The list is stored, not copied, so after changing it the caller must notify the adapter for
     * rows to update.
     */
    public shift_adapter(Context mCtx, List<shift_balance> shift_balanceList) {
        this.mCtx = mCtx;
        this.shift_balanceList = shift_balanceList;
    }


    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mCtx);
        View view = inflater.inflate(R.layout.activity_mis_punch, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        shift_balance p = shift_balanceList.get(position);

        // String.valueOf turns each value into text whatever its type.
        holder.shiftcode.setText(String.valueOf(p.ShiftCode()));
        holder.shiftintime.setText(String.valueOf(p.MrgIn()));
        holder.shiftouttime.setText(String.valueOf(p.EvgOut()));

    }

    @Override
    public int getItemCount() {
        return shift_balanceList.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView shiftcode, shiftintime, shiftouttime;


        public ProductViewHolder(View itemView) {
            super(itemView);

            shiftcode = itemView.findViewById(R.id.shiftcode);
            shiftintime = itemView.findViewById(R.id.shiftintime);
            shiftouttime = itemView.findViewById(R.id.shiftouttime);
        }
    }
}
