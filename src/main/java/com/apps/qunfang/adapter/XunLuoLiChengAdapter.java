/*
 * Binds patrol records to rows showing the title, the distance and the start-to-end time. Tapping
 * a row opens the detail screen with that record's id and times.
 */
package com.apps.qunfang.adapter;

import android.content.Intent;
import android.view.View;

import com.apps.qunfang.R;
import com.apps.qunfang.activity.XunLuoLiChengDetailActivity;
import com.apps.qunfang.model.XunLuoLiChengModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class XunLuoLiChengAdapter extends BaseQuickAdapter<XunLuoLiChengModel.DataListBean, BaseViewHolder> {

    public XunLuoLiChengAdapter(List<XunLuoLiChengModel.DataListBean> data) {
        super(R.layout.item_xunluo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final XunLuoLiChengModel.DataListBean item) {
        // Concatenating with "" shows the text "null" instead of failing when the title is
        // missing.
        helper.setText(R.id.xunluo_title, "" + item.getTitle());
        helper.setText(R.id.xunluo_distance, "巡逻里程:" + item.getDistance());
        helper.setText(R.id.xunluo_time, item.getStartTime() + " ~ " + item.getEndTime());
        // The listener is set again on each bind, so a recycled row always opens the record it
        // currently shows.
        helper.getView(R.id.xunluo_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, XunLuoLiChengDetailActivity.class);
                // The detail screen reads these three extras by these exact key names.
                intent.putExtra("PatrolId", item.getPatrolId());
                intent.putExtra("startTime", item.getStartTime());
                intent.putExtra("endTime", item.getEndTime());
                mContext.startActivity(intent);
            }
        });
    }
}
