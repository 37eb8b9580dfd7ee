/*
 * Displays ToolModel rows with their icon and name. Checked tools get a visible check mark and
 * blue tint, and unchecked ones get gray. Tapping an unchecked row sends the tool's name to the
 * listener set through setOnItemClickListener.
 */
package com.solrodex.photoAI;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolViewHolder> {
    public Context context;
    public List toolList;
    /**
     * May stay null, in which case taps do nothing.
     */
    public OnItemClickListener listener;

    public ToolAdapter(List toolList, Context context) {
        this.context = context;
        this.toolList = toolList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context, while colours come from the context given
        // to the constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tool, parent, false);
        ToolViewHolder viewHolder = new ToolViewHolder(view);
        viewHolder.image = view.findViewById(R.id.image);
        viewHolder.check = view.findViewById(R.id.checkbox);
        viewHolder.text = view.findViewById(R.id.text);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ToolViewHolder holder, int position) {
        ToolModel model = (ToolModel) toolList.get(position);
        holder.image.setImageResource(model.image);
        holder.text.setText(model.name);
        // Check visibility and both tints are set in each branch because holders are recycled;
        // setting them in only one branch would carry state over from a previously bound row.
        if (model.isCheck) {
            holder.check.setVisibility(View.VISIBLE);
            holder.image.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.blue)));
            holder.text.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.blue)));
        } else {
            holder.check.setVisibility(View.GONE);
            holder.image.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.gray_active)));
            holder.text.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.gray_active)));
        }
        // A new listener is attached on each bind and captures that row's model. It reads the
        // listener field at tap time, so a later setOnItemClickListener still applies. Taps on a
        // checked tool are ignored.
        holder.itemView.setOnClickListener(v -> {
            if (!model.isCheck && listener != null) {
                listener.onItemClick(model.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return toolList.size();
    }

    public static class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView check;
        public ImageView image;
        public TextView text;

        public ToolViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the tapped tool's name, not its position.
     */
    public interface OnItemClickListener {
        void onItemClick(String name);
    }
}
