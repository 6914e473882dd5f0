// Photo grid of a report: one thumbnail per path; a null entry (kept last) is the "add" cell, hidden once 5 photos are in.
package com.dravevel.activity.ele.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravevel.scenic.neg.R;

import java.io.File;
import java.util.LinkedList;

/**
 * Wraps the caller's list directly. Removing or adding paths and then calling update is what
 * refreshes the grid.
 */
public class UploadImageAdapter extends BaseAdapter {
    private static final int MAX = 5;
    private final Context context;
    /**
     * The detail activity passes its own dataList here, so both sides hold the same list object.
     */
    private LinkedList<String> list;

    public UploadImageAdapter(Context context, LinkedList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void update(LinkedList<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The add cell is hidden by cutting the count, not by removing it. Five photos plus the
        // null make 6 entries, so the count is 5 and the null at index 5 is never drawn. Four
        // photos plus the null make 5 entries, so all 5 show, including the add cell.
        return list.size() > MAX && list.getLast() == null ? MAX : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is cast straight to ImageView, so item_upload_image must have an
        // ImageView as its root.
        ImageView img = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_upload_image, parent, false));
        String path = getItem(position);
        if (path == null) {
            // Clearing first stops a pending load for a recycled thumbnail from later overwriting
            // the add icon.
            Glide.clear(img);
            img.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(context).load(new File(path)).centerCrop().into(img);
        }
        return img;
    }
}
