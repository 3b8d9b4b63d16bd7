/*
 * Turns a list of strings into a column of buttons, one per entry, each labelled with its string
 * and reporting its position to the listener when tapped. The layout comes from item_home, the
 * inflater is built once in the constructor, and the holder caches the button, so bind only sets
 * the text and a click handler.
 */
package com.selmetix.blow.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.selmetix.blow.R;
import com.selmetix.blow.interfaces.ItemClickListner;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.Holder>
{
    private LayoutInflater layoutInflater;
    private ArrayList<String> arrayList;
    private ItemClickListner itemClickListner;

    public HomeAdapter(Context context, ArrayList<String> list, ItemClickListner listner)
    {
        this.arrayList = list;
        this.itemClickListner = listner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = layoutInflater.inflate(R.layout.item_home, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position)
    {
        holder.btnHome.setText(arrayList.get(position));

        holder.btnHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               // The caller gets only the index, so it must map it back to its own copy of the
               // same list.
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

        Button btnHome;

        public Holder(View itemView)
        {
            super(itemView);

           btnHome = itemView.findViewById(R.id.btnFlipToss);
        }
    }
}
