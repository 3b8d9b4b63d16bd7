/*
 * Shows privacy policy sections as read-only rows, each a title above its description, with no
 * click handling. It inflates the item_privacy layout, whose tvTitle and tvAnswer views the holder
 * caches. Bind copies privacyPolicyTitle and privacyPolicyDescription of the DataItem at each
 * position into them.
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
import com.selmetix.blow.models.PrivacyModel;

import java.util.ArrayList;

public class PrivacyAdapter extends RecyclerView.Adapter<PrivacyAdapter.Holder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<PrivacyModel.DataItem> arrayList;

    public PrivacyAdapter(Context context, ArrayList<PrivacyModel.DataItem> list)
    {
        this.context = context;
        this.arrayList =list;
        layoutInflater  = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // TermsConditionAdapter uses the same item_privacy layout, so its view ids must stay
        // tvTitle and tvAnswer for both.
        View view = layoutInflater.inflate(R.layout.item_privacy, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        holder.tvTitle.setText(arrayList.get(position).privacyPolicyTitle);
        holder.tvAnswer.setText(arrayList.get(position).privacyPolicyDescription);
    }

    @Override
    public int getItemCount() {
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
