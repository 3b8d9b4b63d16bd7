/*
 * Draws SmasherModel tiles, each an image that can be hidden, and reports taps on usable tiles by
 * position. Bind sets the diamondImage drawable and shows or hides it from isVisible. The click
 * handler reads isEnable and isVisible from the list when tapped, so flags changed later take
 * effect even before a rebind.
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
import com.selmetix.blow.models.SmasherModel;

import java.util.ArrayList;

public class SmasherAdapters extends RecyclerView.Adapter<SmasherAdapters.Holder> {

    private LayoutInflater layoutInflater;
    private ArrayList<SmasherModel> arrayList;
    private ItemClickListner itemClickListner;

    public SmasherAdapters(Context context, ArrayList<SmasherModel> list, ItemClickListner listner)
    {
        this.arrayList = list;
        this.itemClickListner = listner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_smasher, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {

        holder.ivDiamond.setImageResource(arrayList.get(position).diamondImage);

        if(arrayList.get(position).isVisible)
        {
            holder.ivDiamond.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE, not GONE, so a hidden tile keeps its slot and the other tiles do not
            // shift.
            holder.ivDiamond.setVisibility(View.INVISIBLE);
        }

        holder.ivDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Both flags are needed: a tile that is visible but not enabled, or enabled but
                // hidden, ignores the tap.
                if(arrayList.get(position).isEnable && arrayList.get(position).isVisible)
                {
                  itemClickListner.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
