/*
 * Displays past help requests as read-only rows holding the question, its creation date, the
 * answer and a status. The constructor builds the inflater once from the context,
 * onCreateViewHolder inflates item_help_history, and the holder looks up the four TextViews.
 * onBindViewHolder copies the four string fields of the DataItem at that position into them, and
 * no click handling is attached.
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
import com.selmetix.blow.models.HelpHistoryModel;

import java.util.ArrayList;

public class HelpHistoryAdapter extends RecyclerView.Adapter<HelpHistoryAdapter.Holder>
{
    private LayoutInflater layoutInflater;
    private Context context;
    private ArrayList<HelpHistoryModel.DataItem> arrayList;

    public HelpHistoryAdapter(Context context ,ArrayList<HelpHistoryModel.DataItem> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_help_history, parent, false);
        return new Holder(view);
    }

    /**
     * Every field is set on every bind, so a recycled holder never shows text from its previous
     * row; an empty answer simply shows as blank.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position)
    {
        holder.tvQuestion.setText(arrayList.get(position).question);
        holder.tvDate.setText(arrayList.get(position).createdDate);
        holder.tvAnswer.setText(arrayList.get(position).answer);
        holder.tvStatus.setText(arrayList.get(position).status);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder
    {
        TextView tvQuestion, tvAnswer, tvStatus, tvDate;

        public Holder(View itemView)
        {
            super(itemView);

            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvDate = itemView.findViewById(R.id.tvDate);

        }
    }
}
