// Full-screen pager over the "imgList" URLs from "position", with "n/total" in the title; a tap closes it.
package com.dravevel.activity.pic;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.scenic.neg.R;

import java.util.ArrayList;

/**
 * Pages are built on demand from the URL list, which is read once from the intent and never
 * changed, so getCount stays fixed.
 */
public class BigImgActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_img);
        final ArrayList<String> imgList = getIntent().getStringArrayListExtra("imgList");
        final TextView title = findViewById(R.id.headerTitleTV);
        findViewById(R.id.headerBackIV).setOnClickListener(v -> finish());
        ViewPager pager = findViewById(R.id.vp_big_img);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(BigImgActivity.this);
                // Tapping any image closes the viewer, the same as the back arrow.
                iv.setOnClickListener(v -> finish());
                // Glide shows the loading drawable until the image arrives and the failure image
                // if the URL cannot be loaded.
                Glide.with(BigImgActivity.this).load(imgList.get(position)).error(R.mipmap.comimg_fail_240_180)
                        .placeholder(R.drawable.icon_state_img_loading).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added, so only the pages the pager
                // keeps stay attached.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the title shows position + 1; the third of five
                // images reads 3/5.
                title.setText((position + 1) + "/" + imgList.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Set directly because the default position 0 is already current, so setCurrentItem fires
        // no onPageSelected for it.
        title.setText((position + 1) + "/" + imgList.size());
    }
}
