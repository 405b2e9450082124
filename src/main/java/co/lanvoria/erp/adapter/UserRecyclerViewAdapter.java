/*
 * Lists users by email and name, and narrows them with a Filter. The constructor copies the given
 * users into userList as the full set, and keeps the caller's own list as the rows shown.
 * performFiltering builds the matching users from the full set. publishResults then clears the
 * caller's list, refills it in place and redraws, so the caller's list always holds exactly the
 * rows on screen.
 */
package co.lanvoria.erp.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows users by email and name. Filtering keeps the users whose email or name contains the text
 * (case-insensitive); userList keeps the full set, and the kept users are written back into the
 * list given, which UserListActivity indexes by row.
 */
public class UserRecyclerViewAdapter extends RecyclerView.Adapter<UserRecyclerViewAdapter.ViewHolder> implements Filterable {
    /**
     * The full set, copied once in the constructor. Filtering always starts from it.
     */
    private List<UserInfo> userList;
    private List<UserInfo> userListFilter;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView email, name;

        public ViewHolder(View view) {
            super(view);
            email = (TextView) view.findViewById(R.id.tv_email);
            name = (TextView) view.findViewById(R.id.tv_userName);
        }
    }

    public UserRecyclerViewAdapter(List<UserInfo> userList) {
        // The copy must be taken because publishResults clears userListFilter. Without it,
        // filtered-out users would be lost for later queries.
        this.userList = new ArrayList<>(userList);
        this.userListFilter = userList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.column_row_user, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfo u = userListFilter.get(position);
        holder.email.setText(u.getEmail());
        holder.name.setText(u.getName());
    }

    @Override
    public int getItemCount() {
        return userListFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query and both fields are lowercased with the same default locale, so "ANNA"
                // matches "anna@mail".
                String q = charSequence.toString().toLowerCase(Locale.getDefault());
                List<UserInfo> list = new ArrayList<>();
                for (UserInfo u : userList) {
                    // An empty query keeps every user. String.valueOf turns a null email or name
                    // into the text "null" instead of throwing.
                    if (TextUtils.isEmpty(q) || String.valueOf(u.getEmail()).toLowerCase(Locale.getDefault()).contains(q)
                            || String.valueOf(u.getName()).toLowerCase(Locale.getDefault()).contains(q)) {
                        list.add(u);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = list;
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The caller's list is emptied and refilled in place, so UserListActivity indexes
                // rows against the same list.
                userListFilter.clear();
                userListFilter.addAll((List<UserInfo>) filterResults.values);
                // Redraws every row, because the whole set of rows may have changed.
                notifyDataSetChanged();
            }
        };
    }
}
