/*
 * Command-centre chat rows: 1 = voice from others, 2 = my voice, 3 = my video, 4 = video from
 * others. A tap on a video thumbnail plays the video in LocalVideoActivity.
 */
package com.dravevel.activity.police.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.police.LocalVideoActivity;
import com.dravevel.activity.police.bean.ChatEntity;
import com.dravevel.scenic.neg.R;

import java.util.List;

/**
 * Rows take their layout from ChatEntity.getItemType(); convert then branches only on voice versus
 * video.
 */
public class MultipleItemChatAdapter extends BaseMultiItemQuickAdapter<ChatEntity, BaseViewHolder> {

    public MultipleItemChatAdapter(List<ChatEntity> data) {
        super(data);
        // Types 1 and 2 go through the voice branch in convert and types 3 and 4 through the video
        // branch, so the left and right variants share the same binding code.
        addItemType(1, R.layout.item_chat_voice_left);
        addItemType(2, R.layout.item_chat_voice_right);
        addItemType(3, R.layout.item_chat_video_right);
        addItemType(4, R.layout.item_chat_video_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatEntity item) {
        helper.setText(R.id.tv_chat_time, item.getTime());
        if (item.getItemType() <= 2) {
            // The duration is shown with two apostrophes appended; a voicelong of 5 displays as
            // 5''.
            helper.setText(R.id.tv_voice_long, item.getVoicelong() + "''");
            // A recycled row may still hold the playing animation.
            helper.setBackgroundRes(R.id.id_recorder_amin, item.getItemType() == 1 ? R.drawable.zhzx_voice_06 : R.drawable.zhzx_voice_03);
            // Voice rows stop here, so getView(R.id.img_video) is only called on video rows.
            return;
        }
        ImageView thumb = helper.getView(R.id.img_video);
        Glide.with(thumb.getContext()).load(item.getImgPath()).placeholder(R.drawable.icon_state_img_loading).into(thumb);
        // A fresh listener is set on every bind, replacing the one a recycled row still carries,
        // so a tap always opens this row's video.
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), LocalVideoActivity.class);
                // The video value is handed over unchanged under the videoPath key.
                intent.putExtra("videoPath", item.getVideo());
                v.getContext().startActivity(intent);
            }
        });
    }
}
