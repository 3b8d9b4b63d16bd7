/*
 * Shows FAQ entries as rows whose answer can be opened and closed with a plus/minus icon. The open
 * state is kept per position in a SparseBooleanArray owned by the adapter and copied into each
 * holder at bind time, so it outlives view recycling. Tapping the icon flips the holder's flag,
 * swaps the icon and the answer's visibility in place, and writes the new flag back to the array;
 * the next bind of that position restores it from there.
 */
package com.selmetix.blow.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.blow.R;
import com.selmetix.blow.models.FAQModel;

import java.util.ArrayList;

public class FAQDetailAdapter extends RecyclerView.Adapter<FAQDetailAdapter.FAQDetailViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<FAQModel.DataItem> faqDetailModelArrayList;
    /**
     * Maps adapter position to open state; positions never tapped are absent and read as false, so
     * every row starts collapsed.
     */
    private SparseBooleanArray expanded = new SparseBooleanArray();

    public FAQDetailAdapter(Context context, ArrayList<FAQModel.DataItem> faqDetailModelArrayList)
    {
        this.context = context;
        this.faqDetailModelArrayList =faqDetailModelArrayList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public FAQDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.row_item_faq_detail, parent, false);
        return new FAQDetailViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final FAQDetailViewHolder holder, final int position) {

        holder.faqrowcategorynametvr.setText(faqDetailModelArrayList.get(position).faqTitle);

        // The expanded flag belongs to the FAQ item: bind gives it to the holder, so a recycled
        // holder shows this item's state and answer, not those of the item it showed before.
        holder.isExpanded = expanded.get(position);
        if(holder.isExpanded)
        {
            holder.plusiv.setImageResource(R.drawable.ic_remove_black_24dp);
            holder.faqansll.setVisibility(View.VISIBLE);
            // The answer text is filled in only when the row is open; a closed row keeps whatever
            // text its view held, hidden under GONE.
            holder.answertvr.setText(faqDetailModelArrayList.get(position).faqDescription);
        }
        else
        {
            holder.plusiv.setImageResource(R.drawable.ic_add_black_24dp);
            holder.faqansll.setVisibility(View.GONE);
        }

        // The listener changes the views directly instead of asking for a rebind. For example,
        // tapping closed row 2 shows its answer, sets the minus icon and stores true for position
        // 2; scrolling it off and back then reopens it through bind.
        holder.plusiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(holder.isExpanded)
                {
                    holder.plusiv.setImageResource(R.drawable.ic_add_black_24dp);
                    holder.faqansll.setVisibility(View.GONE);
                    holder.isExpanded=false;

                }
                else
                {
                    holder.plusiv.setImageResource(R.drawable.ic_remove_black_24dp);
                    holder.faqansll.setVisibility(View.VISIBLE);
                    holder.answertvr.setText(faqDetailModelArrayList.get(position).faqDescription);
                    holder.isExpanded=true;

                }
                expanded.put(position, holder.isExpanded);
            }
        });
    }

    @Override
    public int getItemCount() {
        return faqDetailModelArrayList.size();
    }

    public class FAQDetailViewHolder extends RecyclerView.ViewHolder
    {
        TextView faqrowcategorynametvr;
        TextView answertvr;
        ImageView plusiv;
        LinearLayout faqansll;
        /**
         * Working copy of the row's state, overwritten on every bind from the adapter's array.
         */
        boolean isExpanded = false;
        public FAQDetailViewHolder(View itemView) {
            super(itemView);
            faqrowcategorynametvr = itemView.findViewById(R.id.faqrowcategorynametvr);
            answertvr =itemView.findViewById(R.id.answertvr);
            plusiv = itemView.findViewById(R.id.plusiv);
            faqansll = itemView.findViewById(R.id.faqansll);

        }
    }
}
