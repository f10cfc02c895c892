/*
 * Shows keyword strings as single-TextView rows in a RecyclerView. The owner fills the public
 * items list, and the adapter reports its size and binds each row to one string. Clicking a row
 * passes that row's string to the Callback given at construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fsttaf.viq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent keywords of the search screen, newest first; a click hands the keyword to the
 * listener.
 */
public class KeywordAdapter extends RecyclerView.Adapter<KeywordAdapter.Holder> {

    public interface Callback {
        void onKeywordClick(String keyword);
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    public final Callback listener;
    /**
     * Callers change this list directly and must notify the adapter themselves, since nothing here
     * calls a notify method.
     */
    public final List<String> items = new ArrayList<>();

    public KeywordAdapter(Callback listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter_keyword layout's root must be a TextView, because the inflated view is cast
        // to one. attachToRoot is false because RecyclerView adds the row itself.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_keyword, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        String keyword = items.get(position);
        holder.text.setText(keyword);
        // The lambda captures the keyword bound in this call and is replaced on every bind, so a
        // recycled row reports the text it currently shows.
        holder.text.setOnClickListener(v -> listener.onKeywordClick(keyword));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
