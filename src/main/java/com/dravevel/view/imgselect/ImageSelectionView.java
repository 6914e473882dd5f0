// Grid of picked photo thumbnails with an add cell that opens MultiImageSelector; the host activity forwards
// onActivityResult here. A long press removes a photo.
package com.dravevel.view.imgselect;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.GridView;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.ele.adapter.UploadImageAdapter;

import java.util.ArrayList;
import java.util.LinkedList;

public class ImageSelectionView extends GridView {
    private static final int REQUEST_IMAGE = 21;
    private static final int MAX = 5;
    /**
     * Picked paths followed by one null that stands for the add cell; the adapter is given this
     * same list.
     */
    private final LinkedList<String> paths = new LinkedList<>();
    private final UploadImageAdapter adapter;

    public ImageSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paths.add(null);
        adapter = new UploadImageAdapter(context, paths);
        setAdapter(adapter);
        setOnItemClickListener((parent, v, position, id) -> {
            BaseFragmentActivity host = (BaseFragmentActivity) getContext();
            // Only the add cell opens the selector, and only when the host's permission check
            // returns true; the context must be a BaseFragmentActivity for the cast.
            if (paths.get(position) == null && host.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_IMAGE)) {
                // The current paths go in as origin so they arrive pre-checked; the answer
                // replaces the whole list, capped at MAX.
                MultiImageSelector.create(host).showCamera(false).count(MAX).multi().origin(getImagePaths()).start(host, REQUEST_IMAGE);
            }
        });
        setOnItemLongClickListener((parent, v, position, id) -> {
            // Long-pressing the add cell does nothing; returning true keeps the press from also
            // counting as a click.
            if (paths.get(position) != null) {
                paths.remove(position);
                adapter.update(paths);
            }
            return true;
        });
    }

    public ArrayList<String> getImagePaths() {
        ArrayList<String> list = new ArrayList<>(paths);
        // Drops the add-cell null, leaving only real paths.
        list.remove(null);
        return list;
    }

    /** Takes the selector's answer: the whole new selection. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            paths.clear();
            paths.addAll(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));
            // The null is put back last, so the add cell always follows the photos.
            paths.add(null);
            adapter.update(paths);
        }
    }

    /** Grows to show every row inside a ScrollView. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, so AT_MOST with it lets
        // the grid report the height of all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
