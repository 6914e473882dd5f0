/*
 * Feeds a list widget with one row per SignInDay. replaceAll copies the days, sorts them by sign
 * date with the newest first, and tells the widget to redraw. getView then fills a row with its
 * date as yyyy-MM-dd and its sign-ins one per line. The other methods read only this sorted copy.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravevel.entity.SignIn;
import com.dravevel.entity.SignInDay;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One row per day (newest first) with that day's sign-ins, "HH:mm  address" a line. */
public class SignInListAdapter extends BaseAdapter {
    private final Context context;
    private final int layoutRes;
    private List<SignInDay> days;

    public SignInListAdapter(Context context, int layoutRes, List<SignInDay> days) {
        this.context = context;
        this.layoutRes = layoutRes;
        replaceAll(days);
    }

    // Copies the list: the caller hands in the same list it keeps refilling.
    public void replaceAll(List<SignInDay> list) {
        days = new ArrayList<>(list);
        // Comparing b to a reverses the natural order of the dates, so the latest day comes first.
        Collections.sort(days, (a, b) -> b.getSignDate().compareTo(a.getSignDate()));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public SignInDay getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it changes when replaceAll resorts the days.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both of its text views are overwritten below, so no
        // old text stays.
        if (convertView == null) convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        SignInDay day = days.get(position);
        StringBuilder sb = new StringBuilder();
        for (SignIn s : day.getSignIns()) {
            // A newline goes before every entry except the first, so two sign-ins give two lines
            // with none trailing, and a day without sign-ins shows empty text.
            if (sb.length() > 0) sb.append('\n');
            sb.append(s.getTime()).append("  ").append(s.getAddress());
        }
        ((TextView) convertView.findViewById(R.id.signDayTV)).setText(DateUtil.formatDate(day.getSignDate(), "yyyy-MM-dd"));
        ((TextView) convertView.findViewById(R.id.signTimesTV)).setText(sb);
        return convertView;
    }
}
