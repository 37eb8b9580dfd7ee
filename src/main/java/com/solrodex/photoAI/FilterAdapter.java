/*
 * Shows one thumbnail per filter in a RecyclerView. Each row crops the shared source bitmap to a
 * centred square, scales it to 250 by 250 and previews it through a new photo editor instance with
 * that row's filter applied. A tap on a row goes through AdapterClickListener with classId 0,
 * which passes the Filter and its position to the listener given here.
 */
package com.solrodex.photoAI;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorImpl;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public Context context;
    public OnItemClickListener listener;
    public ArrayList<Filter> filterList;
    public Bitmap bitmap;

    public FilterAdapter(ArrayList<Filter> filterList, Context context, OnItemClickListener listener, Bitmap bitmap) {
        this.filterList = filterList;
        this.context = context;
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public final int getItemCount() {
        return filterList.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        // Marks the holder as not recyclable, so a row whose editor view has a filter applied is
        // not handed back to the pool for reuse.
        holder.setIsRecyclable(false);
        Filter filter = filterList.get(position);
        PhotoEditorView imageView = holder.image;

        ImageView sourceImageView =  imageView.getSource();


       Bitmap bmp = bitmap;
        // Center-crop to a square thumbnail
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newEdge = Math.min(width, height);
        int xOffset = (width - newEdge) / 2;
        // For a 1200x800 bitmap, the edge is 800, xOffset is (1200-800)/2 = 200 and yOffset is 0,
        // which keeps the middle 800x800.
        int yOffset = (height - newEdge) / 2;
        bmp = Bitmap.createBitmap(bitmap, xOffset, yOffset, newEdge, newEdge);
        // The crop and scale are redone on every bind, and the shared source bitmap itself is
        // never changed.
        bmp = Bitmap.createScaledBitmap(bmp, 250, 250, true);

        sourceImageView.setImageBitmap(bmp);


        PhotoEditor.Builder builder = new PhotoEditor.Builder(context, imageView);
        PhotoEditorImpl mPhotoEditor = new PhotoEditorImpl(builder);

        mPhotoEditor.setFilterEffect(filter.photoFilter);

        mPhotoEditor.mBoxHelper.clearAllViews(mPhotoEditor.drawingView);


        // Captures the position at bind time, so the listener receives that index rather than a
        // position read again at click time.
        holder.itemView.setOnClickListener(new AdapterClickListener(position, 0,this, filter));

    }


    @Override
    public final FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_view, parent, false);
        FilterViewHolder vh = new FilterViewHolder(v);
        vh.image = v.findViewById(R.id.image);
        TextView textView = (TextView) v.findViewById(R.id.txtName);
        return vh;
    }


    public interface OnItemClickListener {
        void onItemClick(Filter item, int index);
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public PhotoEditorView image;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
