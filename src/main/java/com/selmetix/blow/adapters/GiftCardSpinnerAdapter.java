/*
 * Fills a Spinner with gift card options, each showing points, an amount with its currency and a
 * logo. Both the closed spinner view and the drop-down rows are built by the same getCustomView,
 * so the selected item looks like the entries in the list.
 */
package com.selmetix.blow.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmetix.blow.R;
import com.selmetix.blow.models.GiftCardModel;
import com.selmetix.blow.utils.ImageUtils;

import java.util.ArrayList;

public class GiftCardSpinnerAdapter extends ArrayAdapter<String>
{
    private Context context;
    private ArrayList<GiftCardModel.MoreDataItem> arrayList;

    public GiftCardSpinnerAdapter(Context context, ArrayList<GiftCardModel.MoreDataItem> list)
    {
        super(context, R.layout.item_spinner);

        this.context = context;
        this.arrayList = list;
    }

    /**
     * Overridden because super is given only a layout and no items; without this the spinner would
     * report zero rows.
     */
    @Override
    public int getCount() {
        return arrayList.size();
    }

    /**
     * Builds one row from the MoreDataItem at position, looking up its three views on each call
     * since no holder is cached.
     */
    public View getCustomView(final int position, View convertView, ViewGroup parent) {

        View row = LayoutInflater.from(context).inflate(R.layout.item_spinner, parent, false);

        TextView tvPoints = row.findViewById(R.id.tvPoints);
        TextView tvRupee = row.findViewById(R.id.tvRupee);
        ImageView ivCard = row.findViewById(R.id.ivCard);
        
        tvPoints.setText(arrayList.get(position).giftCardPoints);
        // Keeps the amount up to its first '.' and then appends the currency symbol: "500.00" with
        // "Rs" shows "500 Rs", and a whole "500" stays "500 Rs".
        tvRupee.setText(arrayList.get(position).giftCardAmount.split("\\.")[0] + " " + arrayList.get(position).currencySymbol);
        ImageUtils.loadImage(context, ivCard, arrayList.get(position).giftCardLogo);
        return row;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
