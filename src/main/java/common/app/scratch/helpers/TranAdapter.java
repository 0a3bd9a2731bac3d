/*
 * Binds a list of SpinItem records to RecyclerView rows: each row is inflated from tranrow, its
 * three text views are looked up once in Holder, and binding copies title, coin and date from the
 * item at that position.
 */
package common.app.scratch.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.scratch.card.scratchcardandwin.R;

import java.util.ArrayList;

/** Shows each recorded reward as a row: title, coins and date. */
public class TranAdapter extends RecyclerView.Adapter<TranAdapter.Holder> {
    public Context context;
    public ArrayList<SpinItem> items;

    public TranAdapter(Context context, ArrayList<SpinItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the list's layout params
        // without adding it, since RecyclerView attaches rows itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.tranrow, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SpinItem item = items.get(position);
        holder.title.setText(item.title);
        holder.coin.setText(item.coin);
        holder.date.setText(item.date);
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which is kept as given.
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title, coin, date;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.txt_title);
            coin = view.findViewById(R.id.txt_coin);
            date = view.findViewById(R.id.txt_date);
        }
    }
}
