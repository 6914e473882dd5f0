// Publishing channels of NewInfoAnnounceActivity: each cell shows its name and checked state.
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.NewInfoAnnounceActivity;
import com.dravevel.scenic.neg.R;

import java.util.List;

/**
 * Rows are drawn from each CheckItem's name and checked flag; convert only reads them, so after
 * toggling a flag the caller must notify the adapter to redraw.
 */
public class AnnounceAdapter extends BaseQuickAdapter<NewInfoAnnounceActivity.CheckItem, BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AnnounceAdapter(Context context, List<NewInfoAnnounceActivity.CheckItem> items, int layoutRes) {
        // The caller's layout is used for every row, and convert casts its root to TextView, so
        // that layout must be a single TextView.
        super(layoutRes, items);
    }

    public void setItemClickListener(final OnItemClickListener listener) {
        // Adapts the library listener to one that only receives the position; calling this again
        // replaces the earlier listener.
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInfoAnnounceActivity.CheckItem item) {
        TextView tv = (TextView) helper.itemView;
        tv.setText(item.getName());
        // Only the left drawable is set (the order is left, top, right, bottom), switching between
        // the selected and the unselected radio icon.
        tv.setCompoundDrawablesWithIntrinsicBounds(item.isChecked() ? R.mipmap.reported_forms_icon_danxuan_selected
                : R.mipmap.reported_forms_icon_danxuan, 0, 0, 0);
    }
}
