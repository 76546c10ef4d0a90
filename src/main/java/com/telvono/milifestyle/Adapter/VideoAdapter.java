/*
 * Binds VideoPojo rows, picking row_video or row_progress per row. A video row shows name and
 * date, loads its thumbnail under base_url with Picasso, and opens its link with ACTION_VIEW on
 * tap. onBindViewHolder fires the load-more listener. The caller must call notifyDataChanged after
 * each page before the listener can fire again.
 */
package com.telvono.milifestyle.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvono.milifestyle.R;
import com.telvono.milifestyle.Rest.Config;
import com.telvono.milifestyle.util.VideoPojo;

import java.util.List;

/**
 * Video rows for items of type "currnt" and a progress row for any other. Binding the last row
 * asks the OnLoadMoreListener for the next page, once until notifyDataChanged, and not again
 * after a page that added no rows, unless a refresh has since made the list shorter.
 */
public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    static final int TYPE_VIDEO = 0, TYPE_LOAD = 1;

    List<? extends VideoPojo> list;
    Context context;
    String base_url;
    OnLoadMoreListener loadMoreListener;
    /**
     * True from a request until notifyDataChanged, so rebinding the last row meanwhile asks for
     * nothing.
     */
    boolean isLoading = false;
    /**
     * The row count at the last request; a new request needs more rows than this. Example: a
     * request at 10 rows stores 10. A page adding none leaves 10, so nothing is asked. A page
     * adding 5 makes 15 > 10, so the next last-row bind asks again.
     */
    int requestedAt = 0;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public VideoAdapter(List<? extends VideoPojo> list, Context context) {
        this(list, context, Config.BASE_URL);
    }

    VideoAdapter(List<? extends VideoPojo> list, Context context, String base_url) {
        this.list = list;
        this.context = context;
        this.base_url = base_url;
    }

    @Override
    public int getItemViewType(int position) {
        // The literal is on the left, so a row with a null type becomes a loading row instead of
        // throwing.
        return "currnt".equals(list.get(position).getType()) ? TYPE_VIDEO : TYPE_LOAD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_VIDEO ? R.layout.row_video : R.layout.row_progress;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // The loading row has no fields. An empty anonymous subclass is enough, since
        // RecyclerView.ViewHolder is abstract.
        return viewType == TYPE_VIDEO ? new VideoHolder(view) : new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Checked before binding, so a loading row in last place also triggers the request. A null
        // listener turns paging off, as in VideoAdapter_search.
        if (position == getItemCount() - 1 && !isLoading && getItemCount() > requestedAt && loadMoreListener != null) {
            isLoading = true;
            requestedAt = getItemCount();
            loadMoreListener.onLoadMore();
        }
        if (holder instanceof VideoHolder) {
            final VideoPojo video = list.get(position);
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.name.setText(video.getName());
            videoHolder.date.setText(video.getDate());
            Picasso.get().load(base_url + video.getThumbnail()).into(videoHolder.thumbnail);
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getLink())));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    // Called once a requested page has been handled: refreshes the rows and allows the next load;
    // a list made shorter by a refresh may ask for its next pages again.
    public void notifyDataChanged() {
        notifyDataSetChanged();
        isLoading = false;
        // Example: requests were made at 40 rows and a refresh leaves 12. Since 12 < 40 the mark
        // drops to 0, so binding row 11 can ask again.
        if (list.size() < requestedAt) {
            requestedAt = 0;
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView name, date;

        VideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            name = view.findViewById(R.id.name);
            date = view.findViewById(R.id.date);
        }
    }
}
