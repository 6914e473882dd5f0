/*
 * Backs a list view with a list of DutyInfo rows: count and items come straight from the list, and
 * getView fills one duty_info_item row per position, reusing a recycled view when one is given.
 * The list is the caller's own object, so changes to it show only after the view is told the data
 * changed.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravevel.entity.DutyInfo;
import com.dravevel.scenic.neg.R;

import java.util.List;

/** Duty rows (also staff rows, which carry no times): name, time span, position/department, phone. */
public class DutyInfoAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Stored as given, not copied.
     */
    private final List<DutyInfo> list;

    public DutyInfoAdapter(Context context, List<DutyInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DutyInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row to reuse; findViewById still runs on every
        // call.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(R.layout.duty_info_item, parent, false);
        DutyInfo d = list.get(position);
        ((TextView) convertView.findViewById(R.id.nameTV)).setText(d.getName());
        ((TextView) convertView.findViewById(R.id.dutyTimeTV)).setText(TextUtils.isEmpty(d.getStartTime()) ? ""
                : d.getStartTime() + "-" + d.getEndTime());
        ((TextView) convertView.findViewById(R.id.jobTV)).setText(d.getPosition() + "/" + d.getDepartment());
        ((TextView) convertView.findViewById(R.id.phoneTV)).setText(d.getPhone());
        return convertView;
    }
}
