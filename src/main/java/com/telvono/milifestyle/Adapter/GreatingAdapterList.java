/*
 * Binds Greating_pojo items into row_tile tiles. The picture URL and the click Intent come from
 * two package-private hooks, imageUrl and open, which GreatingAdapter overrides to reuse this
 * binding for cards. By default the picture loads from Config.category_icon_URL, and a tap starts
 * GreatingListActivity with the item's category as "category_id". TileHolder is also used by
 * CategoryAdapter.
 */
package com.telvono.milifestyle.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvono.milifestyle.GreatingListActivity;
import com.telvono.milifestyle.R;
import com.telvono.milifestyle.Rest.Config;
import com.telvono.milifestyle.util.Greating_pojo;

import java.util.ArrayList;

/**
 * A row per greeting category; a tap opens that category's cards.
 */
public class GreatingAdapterList extends RecyclerView.Adapter<GreatingAdapterList.TileHolder> {
    ArrayList<Greating_pojo> list;
    Context context;

    public GreatingAdapterList(ArrayList<Greating_pojo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Hook: plain string concatenation of prefix and image path, so any separator must already be
     * in one of them.
     */
    String imageUrl(Greating_pojo greating) {
        return Config.category_icon_URL + greating.getImage();
    }

    Intent open(Greating_pojo greating) {
        return new Intent(context, GreatingListActivity.class).putExtra("category_id", greating.getCategory());
    }

    @Override
    public TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(context).inflate(R.layout.row_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(TileHolder holder, int position) {
        final Greating_pojo greating = list.get(position);
        holder.name.setText(greating.getTitle());
        // The URL comes from the hook, so a subclass changes where the picture loads without
        // touching this binding.
        Picasso.get().load(imageUrl(greating)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(open(greating));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks both views up once per inflated row, so binding only sets their content; row_tile must
     * contain both ids.
     */
    static class TileHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        TileHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
        }
    }
}
