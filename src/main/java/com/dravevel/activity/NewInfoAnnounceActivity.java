/*
 * Builds a form for publishing an info item. It loads two dictionaries from the server: one for
 * the info type and one for the publishing channels. It then checks the title, content and chosen
 * channels and posts them. The info-type response sets infoType and its label to the first entry,
 * and chooseInfoType later lets the user replace it from a cached dialog. The channel response
 * fills checkItems, which the grid adapter shows and onItemClick toggles; checkValues and the POST
 * body both read the checked flags from that same list. A successful post ends the screen with
 * NEW_INFO_RESPONSE_CODE as the result code.
 */
package com.dravevel.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.AnnounceAdapter;
import com.dravevel.adapter.GridSpacingItemDecoration;
import com.dravevel.entity.Menu;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetErrorHandle;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewInfoAnnounceActivity extends BaseFragmentActivity implements AnnounceAdapter
        .OnItemClickListener {

    @BindView(R.id.messageTypeRG)
    RadioGroup messageTypeRG;
    @BindView(R.id.yesRB)
    RadioButton yesRB;
    @BindView(R.id.noRB)
    RadioButton noRB;
    @BindView(R.id.titleET)
    EditText titleET;
    @BindView(R.id.contentET)
    EditText contentET;
    @BindView(R.id.messageTypeTV)
    TextView messageTypeTV;
    @BindView(R.id.submitTV)
    TextView submitTV;
    @BindView(R.id.announceSelectRV)
    RecyclerView announceSelectRV;

    private AnnounceAdapter announceAdapter;
    /**
     * Null until the infoType dictionary response arrives; chooseInfoType returns early while it
     * is null, and an empty response leaves the dialog with no entries.
     */
    private List<JSONObject> infoTypes;
    private AlertDialog dialog;
    /**
     * Passed to setResult after a successful post, so the calling screen can tell that a publish
     * happened.
     */
    public static final int NEW_INFO_RESPONSE_CODE = 10000;
    /**
     * Holds the value (not the name) of the chosen info type; if the dictionary has not answered
     * before submit, it is still null and is put into the request as null.
     */
    private String infoType;// 信息类别
    /**
     * Publishing channels in display order. The adapter, onItemClick, checkValues and the request
     * body all share this list by position, so its order must not change once the adapter is set.
     */
    List<CheckItem> checkItems;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightTV)
    TextView headerRightTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews reads the bound view fields straight after the super call, so the layout must
        // be set and the fields bound by the time super.onCreate returns.
        setContentView(R.layout.activity_new_info_announce);
        super.onCreate(savedInstanceState);
        initViews();
        setListeners();
    }

    private void initViews() {
        checkItems = new ArrayList<>();
        headerTitleTV.setText("信息发布");
        headerRightTV.setVisibility(View.VISIBLE);
        headerRightTV.setText("取消");
        // The yes option starts shown as selected; the listener in setListeners keeps the two
        // drawables in step with later changes.
        yesRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan_selected);
        noRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan);
        initInfoType();
        initDitchType();
    }

    private void initInfoType() {
        // Requests the dictionary with dictCode=infoType; the label update is posted to the UI
        // thread with runOnUiThread.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("http://api.example/api/rest/appcommon/getDictionary", "GET", new NetCallback(JSONObject.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                infoTypes = data.getDatas();
                // A null or empty list leaves infoType null and the label unchanged.
                if (null != infoTypes) {
                    if (infoTypes.size() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Defaults the selection to the first entry; for example, a list
                                // [A, B] takes A's value and shows A's name.
                                infoType = infoTypes.get(0).getString("value");
                                messageTypeTV.setText(infoTypes.get(0).getString("name"));
                            }
                        });
                    }
                }
            }
        }, NewInfoAnnounceActivity.this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("dictCode", "infoType");//   infoType信息类型 ditchType发布渠道
                return values;
            }
        });

    }

    private void initDitchType() {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("http://api.example/api/rest/appcommon/getDictionary", "GET", new NetCallback(JSONObject.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                List<JSONObject> datas = data.getDatas();
                // Each dictionary entry becomes an unchecked CheckItem. When the intent carries an
                // "array" JSON list of Menu objects, an entry is kept only if some Menu has the
                // same name, and it is added once for each matching Menu, so repeated names in
                // that list give repeated items.
                for (JSONObject jo : datas) {
                    CheckItem checkItem = new CheckItem(jo.getString("name"), false, jo.getString("value"));
                    String json = getIntent().getStringExtra("array");
                    if(!TextUtils.isEmpty(json)){
                        List<Menu> list = JSON.parseArray(json, Menu.class);
                        for (Menu bean : list) {
                            if(bean.getName().equals(jo.getString("name"))){
                                checkItems.add(checkItem);
                            }
                        }
                    }else{
                        // Without the extra, every channel is offered.
                        checkItems.add(checkItem);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //发布渠道初始化
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(NewInfoAnnounceActivity.this, 3, GridLayoutManager.VERTICAL, false);
                        // Three columns, the same span count that is given to
                        // GridSpacingItemDecoration along with a spacing of 30.
                        announceSelectRV.setLayoutManager(gridLayoutManager);
                        announceSelectRV.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
                        // The adapter is created only after checkItems is filled, so onItemClick
                        // cannot run before announceAdapter exists; until then there are no rows
                        // to click.
                        announceAdapter = new AnnounceAdapter(NewInfoAnnounceActivity.this, checkItems, R.layout.announce_type_item);
                        announceAdapter.setItemClickListener(NewInfoAnnounceActivity.this);
                        announceSelectRV.setAdapter(announceAdapter);
                    }
                });
            }
        }, NewInfoAnnounceActivity.this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("dictCode", "ditchType");//   infoType信息类型 ditchType发布渠道
                return values;
            }
        });
    }

    private void setListeners() {
        messageTypeRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Swaps the two button drawables so that only the checked option shows the
                // selected icon.
                if (checkedId == R.id.yesRB) {
                    yesRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan_selected);
                    noRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan);
                } else if (checkedId == R.id.noRB) {
                    yesRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan);
                    noRB.setButtonDrawable(R.mipmap.reported_forms_icon_danxuan_selected);
                }
            }
        });
    }

    @OnClick(R.id.submitTV)
    public void submit() {
        // The submit view is set off with the gray color first. It is set back on with the blue
        // color on each path that leaves the screen open: failed validation, network failure and
        // the error handler.
        DialogUtil.setViewStatus(submitTV, false, getResources().getColor(R.color.whiteGray));
        final String titleStr = titleET.getText().toString();
        final String contentStr = contentET.getText().toString();
        if (!checkValues(titleStr, contentStr)) {
            DialogUtil.setViewStatus(submitTV, true, getResources().getColor(R.color.textBlue));
        } else {
            String notice;
            // Yes maps to notice 1, no maps to 0, and no checked button also gives 1.
            if (messageTypeRG.getCheckedRadioButtonId() == R.id.yesRB) {
                notice = "1";
            } else if (messageTypeRG.getCheckedRadioButtonId() == R.id.noRB) {
                notice = "0";
            }else {
                notice = "1";
            }
            NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("http://api.example/api/rest/sendInfo/insertSendInfo", "POST", new NetCallback() {
                @Override
                public void onResponse(JSONObject data) {
                    try{
                        LogUtils.t(NewInfoAnnounceActivity.this, "发布成功");
                    }finally {
                        // setResult and finish run in finally, so the screen closes with the
                        // result code even if showing the success message throws.
                        setResult(NEW_INFO_RESPONSE_CODE);
                        finish();
                    }
                }

                @Override
                public void onFailure(Call call, IOException e) {
                    DialogUtil.setViewStatus(submitTV, true, getResources().getColor(R.color.textBlue));
                    LogUtils.t(NewInfoAnnounceActivity.this, "网络异常，发布失败");
                }
            }, new NetErrorHandle() {
                @Override
                public void commonHandler(String msg, int type) {
                    DialogUtil.setViewStatus(submitTV, true, getResources().getColor(R.color.textBlue));
                    LogUtils.t(NewInfoAnnounceActivity.this, "发布失败");
                }
            }, NewInfoAnnounceActivity.this) {
                @Override
                public ContentValues getRequestValues() {
                    values.put("title", titleStr);
                    values.put("infoType", infoType);
                    // Joins the codes of the checked channels with commas and then drops the
                    // trailing comma; for example, checked codes 2 and 5 give "2,5," and then
                    // "2,5". With nothing checked the string stays empty, but checkValues already
                    // rejects that case before any request is made.
                    String ditchType = "";
                    for (CheckItem checkItem : checkItems) {
                        if (checkItem.isChecked) {
                            ditchType += checkItem.getCode() + ",";
                        }
                    }
                    if(ditchType.length() > 0){
                        ditchType = ditchType.substring(0,ditchType.length()-1);
                    }
                    values.put("ditchType", ditchType);
                    values.put("content", contentStr);
                    values.put("notice", notice);
                    values.put("vcode", SmartApplication.getInstance().getLoginUser().getVcode());
                    return values;
                }
            });
        }
    }

    @OnClick(R.id.messageTypeLL)
    public void chooseInfoType() {
        // The info types are loaded asynchronously and may not be there yet
        if (null == infoTypes) {
            return;
        }
        // The dialog and its list are built once and then reused, so the names shown are those in
        // infoTypes at the first tap.
        if (null == dialog) {
            View view = View.inflate(NewInfoAnnounceActivity.this, R.layout.choose_info_type, null);
            ListView infoTypeLV = view.findViewById(R.id.infoTypeLV);
            String[] data = new String[infoTypes.size()];
            for (int i = 0; i < infoTypes.size(); i++) {
                data[i] = infoTypes.get(i).getString("name");
            }
            infoTypeLV.setAdapter(new ArrayAdapter<>(this, R.layout.info_type_item, data));
            infoTypeLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    infoType = infoTypes.get(position).getString("value");
                    messageTypeTV.setText(infoTypes.get(position).getString("name"));
                    // Picking an item is the only way to close the dialog, because it is made
                    // non-cancelable below.
                    dialog.cancel();
                }
            });
            dialog = DialogUtil.createDialog(NewInfoAnnounceActivity.this, view);
            dialog.setCancelable(false);
        }
        dialog.show();
    }

    /**
     * The checks run in order and stop at the first failure, so only one message is shown. The
     * title must be present and at most 10 characters, the content at least 5 characters, and at
     * least one channel must be checked. For example, an 11-character title fails before the
     * content is looked at. Before the channel dictionary arrives, checkItems is empty, so the
     * count is 0 and the check fails.
     */
    private boolean checkValues(String titleStr, String contentStr) {
        boolean result = true;
        if (TextUtils.isEmpty(titleStr)) {
            result = false;
            LogUtils.t(this, "请输入标题");
        } else if (titleStr.length() > 10) {
            result = false;
            LogUtils.t(this, "请输入10个字以内的标题");
        }
        if (result) {
            if (contentStr.length() < 5) {
                result = false;
                LogUtils.t(this, "发布内容不少于5个字");
            }
            if (result) {
                int count = 0;
                for (CheckItem checkItem : checkItems) {
                    if (checkItem.isChecked) {
                        count++;
                    }
                }
                if(count == 0){
                    result = false;
                    LogUtils.t(this, "请选择至少一种发布渠道");
                }
            }
        }
        return result;
    }


    @OnClick({R.id.headerBackIV, R.id.headerRightTV})
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // The adapter position indexes checkItems directly; the flag is flipped and only that row
        // is redrawn.
        CheckItem checkItem = checkItems.get(position);
        checkItem.setChecked(!checkItem.isChecked);
        announceAdapter.notifyItemChanged(position);
    }

    /**
     * One publishing channel. Its name is shown in the grid, its code goes into ditchType, and
     * isChecked holds the user's choice. It is an inner class, so each instance keeps a reference
     * to the activity.
     */
    public class CheckItem{
        private String name;
        private boolean isChecked;
        private String code;

        public CheckItem() {
        }

        public CheckItem(String name, boolean isChecked, String code) {
            this.name = name;
            this.isChecked = isChecked;
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            return "CheckItem{" +
                    "name='" + name + '\'' +
                    ", isChecked=" + isChecked +
                    ", code='" + code + '\'' +
                    '}';
        }
    }
}
