// Profile details handed over by MeFragment ("infoJo"): avatar, name, department, duty and phone.
package com.dravevel.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.scenic.neg.R;
import com.dravevel.util.ImgUtils;

public class UserInfoActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout comes first so the base class's binding can find its views.
        setContentView(R.layout.activity_user_info);
        super.onCreate(savedInstanceState);
        // The caller must put a JSONObject under "infoJo"; every getString below dereferences it.
        JSONObject infoJo = (JSONObject) getIntent().getSerializableExtra("infoJo");
        ((TextView) findViewById(R.id.headerTitleTV)).setText("个人信息");
        // The back arrow only finishes this screen and returns no result.
        findViewById(R.id.headerBackIV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.nameTV)).setText("姓名：" + infoJo.getString("name"));
        ((TextView) findViewById(R.id.departmentTV)).setText("部门：" + infoJo.getString("department"));
        ((TextView) findViewById(R.id.typeTV)).setText("职务：" + infoJo.getString("duty"));
        ((TextView) findViewById(R.id.phoneTV)).setText("电话：" + infoJo.getString("phone"));
        // Passes the default head image resource together with infoJo's headPortrait value and the
        // headIV view.
        ImgUtils.showImageViewToCircle(this, R.mipmap.user_signin_list_image_head_default_120,
                infoJo.getString("headPortrait"), findViewById(R.id.headIV));
    }
}
