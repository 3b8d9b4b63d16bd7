/*
 * Shows terms and conditions as rows, each a title above its description, with no click handling.
 * It uses the item_privacy layout and its tvTitle and tvAnswer views. Bind copies
 * termsConditionsTitle and termsConditionsDescription of the DataItem at each position into them.
 */
package com.selmetix.blow.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.blow.R;
import com.selmetix.blow.models.TandQModel;

import java.util.ArrayList;

public class TermsConditionAdapter extends RecyclerView.Adapter<TermsConditionAdapter.Holder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<TandQModel.DataItem> arrayList;

    public TermsConditionAdapter(Context context, ArrayList<TandQModel.DataItem> list)
    {
        this.context = context;
        this.arrayList =list;
        layoutInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_privacy, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.tvTitle.setText(arrayList.get(position).termsConditionsTitle);
        holder.tvAnswer.setText(arrayList.get(position).termsConditionsDescription);
    }

    @Override
    public int getItemCount() {
        // The count follows the list reference given to the constructor, not a copy; a caller that
        // changes that list must notify the adapter for the view to update.
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder
    {

        TextView tvTitle;
        TextView tvAnswer;
        public Holder(View itemView)
        {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
