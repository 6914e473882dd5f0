// Messages tab: the published information of the scenic area, newest first.
package com.dravevel.fragment;

import android.content.ContentValues;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;

/**
 * Finds its own views in initView, loads the messages, and loads them again each time the fragment
 * is shown after being hidden.
 */
public class MessageFragment extends BaseV4Fragment {
    private ViewAnimator messageVa;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.message_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        messageVa = view.findViewById(R.id.messageVa);
        RecyclerView messageRV = view.findViewById(R.id.messageRV);
        messageRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data; rows appear only once the request answers.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_message, null) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject m) {
                helper.setText(R.id.msgTitleTV, m.getString("title")).setText(R.id.msgTypeTV, m.getString("infoTypeName"))
                        .setText(R.id.timeTV, m.getString("time")).setText(R.id.contentTV, m.getString("content"));
            }
        };
        messageRV.setAdapter(adapter);
        getMessages();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when a transaction hides or shows this fragment, so switching back
        // to it refetches the list.
        if (!hidden) {
            getMessages();
        }
    }

    private void getMessages() {
        // Same address as the home tab's notice request, but without notice=1.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("http://api.example/api/rest/sendInfo/getSendInfoList", "GET", new NetCallback(JSONObject.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                // The returned list replaces the adapter data whole, with no paging or merging.
                adapter.setNewData(data.getDatas());
                // Child 1 is the empty view, shown when the answer has no entries.
                messageVa.setDisplayedChild(data.getDatas().isEmpty() ? 1 : 0);
            }
        }, getActivity()) {
            @Override
            public ContentValues getRequestValues() {
                // vcode is read from the logged-in user each time the request is built.
                values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                return values;
            }
        });
    }
}
