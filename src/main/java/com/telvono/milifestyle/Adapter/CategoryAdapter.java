/*
 * Shows Cat_pojo items as tiles in a RecyclerView, reusing GreatingAdapterList.TileHolder and its
 * row_tile layout. Picasso loads each picture from MConfig.BASE_URL plus the item's image path.
 * Tapping a tile starts MVideoListActivity with the category's id under "type" and its name under
 * "category_name".
 */
package com.telvono.milifestyle.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.telvono.milifestyle.MVideoListActivity;
import com.telvono.milifestyle.R;
import com.telvono.milifestyle.Rest.MConfig;
import com.telvono.milifestyle.util.Cat_pojo;

import java.util.ArrayList;

/**
 * A tile per motivation category; a tap opens that category's videos.
 */
public class CategoryAdapter extends RecyclerView.Adapter<GreatingAdapterList.TileHolder> {
    /**
     * Kept as the caller passed it, with no copy made, so getItemCount always reads the caller's
     * current list size.
     */
    ArrayList<Cat_pojo> list;
    Context context;

    public CategoryAdapter(ArrayList<Cat_pojo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GreatingAdapterList.TileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GreatingAdapterList.TileHolder(LayoutInflater.from(context).inflate(R.layout.row_tile, parent, false));
    }

    @Override
    public void onBindViewHolder(GreatingAdapterList.TileHolder holder, int position) {
        // Final so that the click listener created below can capture this row's category.
        final Cat_pojo category = list.get(position);
        holder.name.setText(category.getName());
        Picasso.get().load(MConfig.BASE_URL + category.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MVideoListActivity.class);
                intent.putExtra("type", category.getId());
                intent.putExtra("category_name", category.getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
