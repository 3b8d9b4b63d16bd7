/*
 * Shows a list of ClickModel items as image cells in a RecyclerView and reports taps back by
 * position. Each cell's ImageView takes its drawable and visibility from the model when bound. A
 * tap on the image calls the listener given to the constructor with that position, so the caller
 * decides what a tap does.
 */
package com.selmetix.blow.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selmetix.blow.R;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.ClickModel;

import java.util.ArrayList;

public class ClickAdapters extends RecyclerView.Adapter<ClickAdapters.Holder>
{
    private LayoutInflater layoutInflater;
    private ArrayList<ClickModel> arrayList;
    private ItemClickListner itemClickListner;

    public ClickAdapters(Context context, ArrayList<ClickModel> list, ItemClickListner listner)
    {
        this.arrayList = list;
        this.itemClickListner = listner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = layoutInflater.inflate(R.layout.item_click, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position)
    {
        holder.ivDiamond.setImageResource(arrayList.get(position).image);
        // GONE rather than INVISIBLE, so a hidden item gives up its space in the layout. Both
        // cases are set, so a recycled holder never keeps an earlier item's visibility.
        holder.ivDiamond.setVisibility(arrayList.get(position).isVisible ? View.VISIBLE : View.GONE);
        holder.ivDiamond.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only a shown image takes taps; a GONE view gets no touch events, so hidden items
                // never reach the listener.
                itemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder
    {

        ImageView ivDiamond;

        public Holder(View itemView)
        {
            super(itemView);

            ivDiamond = itemView.findViewById(R.id.ivDiamond);
        }
    }
}
