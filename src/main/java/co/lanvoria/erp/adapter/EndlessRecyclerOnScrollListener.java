/*
 * Scroll listener that, on each onScrolled callback, reads the visible child count, the adapter's
 * item count and the first visible position and hands them with current_page to the abstract
 * onLoadMore, leaving the load decision to subclasses.
 */
package co.lanvoria.erp.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";
    int visibleItemCount, totalItemCount,firstVisibleItem;

    private LinearLayoutManager mLinearLayoutManager;

    private int current_page = 1;


    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);


        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = mLinearLayoutManager.getItemCount();
        // Gives RecyclerView.NO_POSITION, -1, when nothing is visible, so onLoadMore must handle
        // that.
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();


        onLoadMore(current_page,firstVisibleItem,visibleItemCount,totalItemCount);


    }

    public abstract void onLoadMore(int current_page,int firstVisibleItem, int  visibleItemCount,int totalItemCount);


}
