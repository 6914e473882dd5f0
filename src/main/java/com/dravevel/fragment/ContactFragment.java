// Contacts tab: the scenic staff sorted by initial letter, a letter side bar, name search, tap to call.
package com.dravevel.fragment;

import android.content.ContentValues;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.android.Config;
import com.dravevel.common.CommonUtils;
import com.dravevel.common.Constant;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.view.WaveSideBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Loads the staff list once per view, tags each person with a group letter, sorts the list and
 * keeps it in all; show() filters that list into the adapter by the search text, the side bar
 * scrolls to a letter's first row, and a tap offers to call the number.
 */
public class ContactFragment extends BaseV4Fragment {
    // First character of each pinyin initial, in collation order.
    private static final String ANCHORS = "阿八擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * Pairs with ANCHORS by index: both hold 23 characters, so the anchor at index i yields the
     * letter at index i; I, U and V have no anchor.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * Chinese-locale collation, used both to place a first character among the anchors and to
     * order names within one letter.
     */
    private final Collator collator = Collator.getInstance(Locale.CHINA);
    RecyclerView mContactRv;
    ViewAnimator mVa;
    WaveSideBar sideBar;
    ViewAnimator mSearchVa;
    TextView mTextCancle;
    ImageView imgSearch;
    EditText searchET;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * The full sorted list from the last load; show() always filters this rather than the adapter
     * data, so clearing the search brings everyone back. It is empty until the request answers.
     */
    private List<JSONObject> all = new ArrayList<>();

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.contact_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_contact, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject p) {
                int pos = helper.getLayoutPosition();
                String letter = p.getString("letter");
                // The letter header shows only on the first row or where the letter differs from
                // the row above; this relies on the shown rows being sorted, e.g. letters A, A, B
                // show headers on rows 0 and 2.
                helper.setText(R.id.letterTV, letter)
                        .setGone(R.id.letterTV, pos == 0 || !letter.equals(getItem(pos - 1).getString("letter")))
                        .setText(R.id.nameTV, p.getString("name"))
                        .setText(R.id.departmentTV, p.getString("department") + " " + p.getString("position"))
                        .setText(R.id.phoneTV, p.getString("phone"));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // position indexes the filtered adapter data, so the dialog gets the number of the
                // row actually tapped.
                CommonUtils.getPhoneDialog(getActivity(), adapter.getItem(position).getString("phone")).show();
            }
        });
        mContactRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContactRv.setAdapter(adapter);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String letter) {
                // Linear scan for the first row with the chosen letter, which starts its group
                // because rows are sorted; if no shown row has that letter, nothing scrolls.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (letter.equals(adapter.getItem(i).getString("letter"))) {
                        ((LinearLayoutManager) mContactRv.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child 1 holds the search box; cancel switches back to child 0.
                mSearchVa.setDisplayedChild(1);
                searchET.requestFocus();
            }
        });
        mTextCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, so show() restores the full list
                // before the bar switches back.
                searchET.setText("");
                mSearchVa.setDisplayedChild(0);
            }
        });
        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                show();
            }
        });
        getContacts();
    }

    private void getContacts() {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest(Config.BASE_URL + Constant.URL_CONTACT, "GET", new NetCallback(JSONObject.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                List<JSONObject> people = data.getDatas();
                // The computed letter is stored on each JSONObject itself and is read later by the
                // sort, the headers, the side bar and the filter.
                for (JSONObject p : people) {
                    p.put("letter", letterOf(p.getString("name")));
                }
                Collections.sort(people, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        // "#" goes after Z, as on the side bar
                        int c = a.getString("letter").replace('#', '~').compareTo(b.getString("letter").replace('#', '~'));
                        return c != 0 ? c : collator.compare(a.getString("name"), b.getString("name"));
                    }
                });
                // Replaces the list whole; show() then applies whatever search text is already
                // typed.
                all = people;
                show();
            }
        }, getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                return values;
            }
        });
    }

    /**
     * Returns a name's group letter. An ASCII first letter is used, uppercased. Otherwise the
     * first character is compared with the anchors from last to first, and the first anchor it
     * collates at or after gives the letter: a character between the anchors at index 1 and 2
     * yields B. A character that collates before every anchor gets #. A null or empty name throws
     * at charAt(0).
     */
    private String letterOf(String name) {
        char c = Character.toUpperCase(name.charAt(0));
        if (c >= 'A' && c <= 'Z') {
            return String.valueOf(c);
        }
        String ch = name.substring(0, 1);
        for (int i = ANCHORS.length() - 1; i >= 0; i--) {
            if (collator.compare(ch, ANCHORS.substring(i, i + 1)) >= 0) {
                return LETTERS.substring(i, i + 1);
            }
        }
        return "#";
    }

    private void show() {
        // An empty key keeps everyone, since contains with an empty string is always true.
        String key = searchET.getText().toString().trim();
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject p : all) {
            if (p.getString("name").contains(key)) {
                shown.add(p);
            }
        }
        adapter.setNewData(shown);
        // Child 1 is the empty view, shown when nothing matches or nothing has loaded.
        mVa.setDisplayedChild(shown.isEmpty() ? 1 : 0);
    }
}
