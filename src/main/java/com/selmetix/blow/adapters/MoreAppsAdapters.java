/*
 * Lists apps to promote, each with a logo, name, description, coin reward and an install or open
 * button. Bind picks the button label from appInstallCount: a count above zero shows the open
 * label and hides the reward, otherwise the install label and the reward show. Button taps go to
 * the listener with the position, so the caller chooses between installing and opening.
 */
package com.selmetix.blow.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selmetix.blow.R;
import com.selmetix.blow.interfaces.ItemClickListner;
import com.selmetix.blow.models.MoreAppsModel;
import com.selmetix.blow.utils.ImageUtils;

import java.util.ArrayList;

public class MoreAppsAdapters extends RecyclerView.Adapter<MoreAppsAdapters.Holder> {

    private Context context;
    private ArrayList<MoreAppsModel.MoreDataItem> arrayList;
    private ItemClickListner itemClickListner;

    public MoreAppsAdapters(Context context, ArrayList<MoreAppsModel.MoreDataItem> list, ItemClickListner listner)
    {
        this.context = context;
        this.arrayList= list;
        this.itemClickListner=listner;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated through LayoutInflater.from with the stored context, which is also needed later
        // for image loading.
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_apps, parent,false);

        return new Holder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position)
    {
        holder.tvDesc.setText(arrayList.get(position).appDescription);
        holder.tvName.setText(arrayList.get(position).appName);
        // The text is built by concatenation, hence the SetTextI18n suppression; the points value
        // follows the fixed label.
        holder.tvPoint.setText("Install Coin : " + arrayList.get(position).points);

        // appInstallCount is a string parsed on each bind: "3" gives 3 and the open branch, "0"
        // gives the install branch, and text that is not an integer throws NumberFormatException.
        if(Integer.parseInt(arrayList.get(position).appInstallCount) > 0)
        {
            // INVISIBLE keeps the reward line's space, so a row keeps the same layout whether the
            // app is installed or not.
            holder.tvPoint.setVisibility(View.INVISIBLE);
            holder.btnInstall.setText(R.string.btn_open);
        }
        else
        {
            holder.btnInstall.setText(R.string.button_install);
            holder.tvPoint.setVisibility(View.VISIBLE);
        }

        ImageUtils.loadImage(context, holder.ivApp, arrayList.get(position).logo);

        holder.btnInstall.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
              itemClickListner.click(position);
            }
        });
    }

    @Override
    public int getItemCount() {

        return arrayList.size();
    }

    public class Holder extends RecyclerView.ViewHolder
    {
        LinearLayout llCard;
        Button btnInstall;
        TextView tvName, tvDesc, tvPoint;
        ImageView ivApp;

        public Holder(View itemView)
        {
            super(itemView);

            llCard =itemView.findViewById(R.id.llCard);
            btnInstall =itemView.findViewById(R.id.btnInstall);
            tvName =itemView.findViewById(R.id.tvAppName);
            tvDesc =itemView.findViewById(R.id.tvDesc);
            tvPoint =itemView.findViewById(R.id.tvPoint);
            ivApp = itemView.findViewById(R.id.ivApp);
       }
    }
}
