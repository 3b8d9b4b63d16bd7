/*
 * Lists category items, each with a name and a remotely loaded image, and passes taps to a
 * listener by position. The constructor keeps the context for image loading and builds the
 * inflater once. onCreateViewHolder inflates item_entertainment, the holder caches its two views,
 * and onBindViewHolder fills them from the DataItem at that position.
 */
package com.selmetix.blow.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.blow.R;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.CategoryModel;
import com.selmetix.blow.utils.ImageUtils;

import java.util.ArrayList;

public class EntertainmentAdapter extends RecyclerView.Adapter<EntertainmentAdapter.Holder> {

    private LayoutInflater inflater;
    private ArrayList<CategoryModel.DataItem> arrayList;
    private Context context;
    private ItemClickListner itemClickListner;

    public EntertainmentAdapter(Context context ,ArrayList<CategoryModel.DataItem> arrayList, ItemClickListner listner)
    {
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListner =listner;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_entertainment, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int pos) {

        holder.tvName.setText(arrayList.get(pos).categoryName);
        // The stored context is used only here; the image comes from the categoryImage value
        // through ImageUtils rather than from a resource id.
        ImageUtils.loadImage(context, holder.ivCategory , arrayList.get(pos).categoryImage);

        // The whole row, not just the image, is the tap target; the position captured at bind is
        // handed to the listener as is.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClickListner.click(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder
    {
        TextView tvName;
        ImageView ivCategory;

        public Holder(View itemView)
        {
            super(itemView);

            ivCategory = itemView.findViewById(R.id.ivWallList);
            tvName = itemView.findViewById(R.id.tvCatName);
        }
    }
}
