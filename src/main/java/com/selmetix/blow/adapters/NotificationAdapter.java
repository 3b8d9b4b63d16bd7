/*
 * Lists notifications as a title over a second line that is either a link or plain text, chosen by
 * notificationType. A type of "L", in either case, marks a link row: bind draws it cyan on one
 * line, and only such rows forward taps to the listener. Every other type is black, has no line
 * limit and ignores taps.
 */
package com.selmetix.blow.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmetix.blow.R;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.NotificationModel;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder>
{
    private LayoutInflater layoutInflater;
    private ArrayList<NotificationModel.DataItem> arrayList;
    private Context context;
    private ItemClickListner itemClickListner;

    public NotificationAdapter(Context context, ArrayList<NotificationModel.DataItem> list, ItemClickListner listner)
    {
        this.context = context;
        this.arrayList = list;
        this.itemClickListner = listner;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.item_notification, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {

        // equalsIgnoreCase means "l" and "L" both count as links; a null notificationType would
        // throw NullPointerException here.
        if(arrayList.get(position).notificationType.equalsIgnoreCase("L"))
        {
            // Link rows keep to one line; other rows lift the limit a recycled link row left.
            holder.tvLink.setMaxLines(1);
            holder.tvLink.setTextColor(ContextCompat.getColor(context, R.color.colorCyan));
        }
        else
        {
            holder.tvLink.setMaxLines(Integer.MAX_VALUE);
            holder.tvLink.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
        }

        // The title goes in tvContent and the link or message text in tvLink, so tvLink is the
        // line styled above.
        holder.tvContent.setText(arrayList.get(position).notificationTitle);
        holder.tvLink.setText(arrayList.get(position).notificationLink);

        // The whole row is clickable, not only the link text.
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The type is read again from the list at tap time, so the handler is set on every
                // row but acts only for link rows.
                if(arrayList.get(position).notificationType.equalsIgnoreCase("L"))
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
        TextView tvContent;
        TextView tvLink;
        View view;

        public Holder(View itemView)
        {
            super(itemView);

            tvContent = itemView.findViewById(R.id.tvText);
            tvLink = itemView.findViewById(R.id.tvLink);
            view = itemView.findViewById(R.id.view);
        }
    }
}
