/*
 * Cells are inflated from item_video, and onBindViewHolder fills each one from the list entry at
 * that position. The cover goes through ImageLoader, and both click listeners are set again on
 * every bind. The author listener captures its own entry's uid, while the cell listener looks up
 * its position only when tapped. A subclass such as AuthorPicAdapter only changes the element type
 * of the list it passes in.
 */
package com.renratia.zhufudashi.videowallper.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratia.zhufudashi.R;
import com.renratia.zhufudashi.utils.ImageLoader;
import com.renratia.zhufudashi.videowallper.activity.AuthorDetaiActivity;
import com.renratia.zhufudashi.videowallper.model.VideoZuiXinModel;

import java.util.List;

/**
 * Wallpaper video cells: cover picture, title and author name. A tap on the author name opens
 * that author's works, a tap elsewhere goes to the click listener. Reads the caller's list, so the
 * caller notifies after changing it.
 */
public class VideoPicZuiXinAdapter extends RecyclerView.Adapter<VideoPicZuiXinAdapter.ViewHolder> {

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;
    private Context context;
    /**
     * The wildcard lets subclasses pass lists of ListBean subtypes, such as AuthorModel's. The
     * list is kept by reference and not copied.
     */
    private List<? extends VideoZuiXinModel.DataBean.ListBean> mdata;

    public VideoPicZuiXinAdapter(Context context, List<? extends VideoZuiXinModel.DataBean.ListBean> mdata) {
        this.context = context;
        this.mdata = mdata;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself; parent is passed
        // only so the layout's params apply.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listeners are replaced on each bind, so a recycled cell opens the author it shows
        // now, not the one from an earlier bind.
        final VideoZuiXinModel.DataBean.ListBean bean = mdata.get(position);
        ImageLoader.LoaderNet1(context, bean.getCover(), holder.iv_cover);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_author.setText(bean.getAuthor());
        holder.tv_author.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid goes as a String extra named "uid", which AuthorDetaiActivity reads to
                // know which author's works to load.
                context.startActivity(new Intent(context, AuthorDetaiActivity.class).putExtra("uid", bean.getUid()));
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read at click time, so items inserted or moved since binding
                    // report their current index. It can be NO_POSITION (-1) while a layout is
                    // pending.
                    mOnItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because the size is read straight from it.
        return mdata.size();
    }

    /**
     * Holds the three child views so that each bind skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_title, tv_author;

        ViewHolder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_author = itemView.findViewById(R.id.tv_author);
        }
    }
}
