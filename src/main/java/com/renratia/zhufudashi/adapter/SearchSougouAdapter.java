/*
 * Binds picture-search results to a RecyclerView. onCreateViewHolder inflates item_sougou, and
 * onBindViewHolder loads the item's pic_url into the cell and wires a click that reports the
 * cell's position to the listener set through setOnItemClickLitener. The caller owns the list and
 * maps the reported position back into it.
 */
package com.renratia.zhufudashi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.beans.SouGouModel;
import com.renratia.zhufudashi.utils.ImageLoader;

import java.util.List;

/**
 * Picture-search results: one cell per item, showing its pic_url picture. Reads the caller's list,
 * so the caller notifies after changing it.
 */
public class SearchSougouAdapter extends RecyclerView.Adapter<SearchSougouAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    /**
     * The caller's own list, not a copy; it must be non-null because getItemCount reads its size.
     */
    private List<SouGouModel.ItemsBean> mlist;

    public SearchSougouAdapter(Context context, List<SouGouModel.ItemsBean> mlist) {
        this.context = context;
        this.mlist = mlist;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false lets RecyclerView attach the view itself while the cell still takes parent's
        // layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sougou, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ImageLoader.LoaderNet1(context, mlist.get(position).getPic_url(), holder.iv_pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (mOnItemClickLitener != null) {
                    // The position is read when the tap happens, not when the cell is bound, so it
                    // stays right after items shift without a rebind; it is NO_POSITION (-1) while
                    // a layout is pending.
                    mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        ViewHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
