/*
 * Binds a list of Dashbord tiles to rows of list_dashboard_row, one row per tile in list order,
 * with the tile's icon and title. The adapter holds the caller's list without copying it, so the
 * row count follows that list's current size.
 */
package co.lanvoria.erp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.lanvoria.erp.R;
import co.lanvoria.erp.realm.pojo.Dashbord;

import java.util.List;

/**
 * Dashboard tiles, one row each: icon and title. Taps are handled by the activity.
 */
public class DashbordListAdaptor extends RecyclerView.Adapter<DashbordListAdaptor.ViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    private List<Dashbord> dashbordList;

    /**
     * Finds the icon and title views once per row, so that binding only sets their values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.img_dashboard);
            title = (TextView) view.findViewById(R.id.txt_dashboard);
        }
    }

    public DashbordListAdaptor(Context context, List<Dashbord> dashbordList) {
        this.context = context;
        this.dashbordList = dashbordList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_dashboard_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Dashbord d = dashbordList.get(position);
        // getIcon returns a drawable resource id, which is set directly as the image.
        holder.icon.setImageResource(d.getIcon());
        holder.title.setText(d.getTitle());
    }

    @Override
    public int getItemCount() {
        return dashbordList.size();
    }
}
