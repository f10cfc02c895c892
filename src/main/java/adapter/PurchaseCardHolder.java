/*
 * A RecyclerView adapter that shows AdmGroup packages in item_purchase cards with name, days and
 * price. The row at selected is drawn as selected and then takes focus, so the D-pad starts on it.
 * A click gives the package to ActionClickListener kind 6, which reaches the caller through
 * listener.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;

import java.util.List;

import app.listeners.ActionClickListener;

/**
 * The package cards (name, days, price); a click goes to listeners.ActionClickListener kind 6 with
 * the purchase dialog as listener.
 */
public class PurchaseCardHolder extends RecyclerView.Adapter<PurchaseCardHolder.Holder> {

    public final Object listener;
    public final List<AdmGroup.DataBean> items;
    /**
     * Row index of the chosen package, 0 by default; set it and rebind to move both the mark and
     * the focus.
     */
    public int selected;

    public PurchaseCardHolder(Object listener, List<AdmGroup.DataBean> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AdmGroup.DataBean item = items.get(position);
        holder.name.setText(item.getName());
        // pay_days and pay_price are format strings filled with the package's days and price.
        holder.days.setText(holder.itemView.getContext().getString(R.string.pay_days, item.getDays()));
        holder.price.setText(holder.itemView.getContext().getString(R.string.pay_price, item.getPrice()));
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(new ActionClickListener(this, item, 6));
        // Posted so the focus request runs after this bind returns, once the view is part of the
        // list.
        if (position == selected) holder.itemView.post(holder.itemView::requestFocus);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView days;
        public final TextView price;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            days = view.findViewById(R.id.days);
            price = view.findViewById(R.id.price);
        }
    }
}
