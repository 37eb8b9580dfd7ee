/*
 * Shows tips as rows in a list. Each row takes a title and a tip text from the same position in
 * two parallel lists, with fixed text and background colours.
 */
package com.solrodex.photoAI;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TipAdapter extends RecyclerView.Adapter<TipAdapter.TipViewHolder> {
    public Context context;
    /**
     * tipList and titleList are parallel, with index i of each forming one row. The row count
     * comes from tipList, so a shorter titleList makes binding throw IndexOutOfBoundsException.
     * The constructor takes the titles first.
     */
    public List tipList;
    public List titleList;

    public TipAdapter(Context context, List titleList, List tipList) {
        this.context = context;
        this.tipList = tipList;
        this.titleList = titleList;
    }

    @NonNull
    @Override
    public TipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.row_tip, parent, false);
        TipViewHolder viewHolder = new TipViewHolder(view);
        // Child views are found once per holder here, so binding does not repeat findViewById.
        viewHolder.titleTextView = view.findViewById(R.id.tvTitle);
        viewHolder.tipTextView = view.findViewById(R.id.tvTip);
        // The cLBg view goes into a LinearLayout-typed field, so the layout must declare it as a
        // LinearLayout or a subclass.
        viewHolder.constraintLayout = view.findViewById(R.id.cLBg);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull TipViewHolder holder, int position) {
        String tip = (String) tipList.get(position);
        String title = (String) titleList.get(position);
        holder.titleTextView.setText(title);
        holder.titleTextView.setTextColor(context.getResources().getColor(R.color.gray_active));
        holder.tipTextView.setText(tip);
        // The background tint is set again on every bind, so a recycled row gets the same colour.
        ColorStateList colorStateList = ColorStateList.valueOf(context.getResources().getColor(R.color.dark_gray));
        holder.constraintLayout.setBackgroundTintList(colorStateList);
    }

    @Override
    public int getItemCount() {
        return tipList.size();
    }

    public class TipViewHolder extends RecyclerView.ViewHolder {
        public TextView tipTextView;
        public TextView titleTextView;
        public LinearLayout constraintLayout;

        public TipViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
