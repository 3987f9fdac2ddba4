/*
 * Shows the user's own tasks in the activity_renwu_item layout that RenWuAdapter also uses,
 * filling in the title, content, start address and time range.
 */
package com.apps.qunfang.adapter;

import android.view.View;

import com.apps.qunfang.R;
import com.apps.qunfang.model.MyTaskModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyRenWuAdapter extends BaseQuickAdapter<MyTaskModel.DataListBean, BaseViewHolder> {


    public MyRenWuAdapter(List<MyTaskModel.DataListBean> data) {
        super(R.layout.activity_renwu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTaskModel.DataListBean item) {
        helper.setText(R.id.title2, item.getTitle());
        helper.setText(R.id.renwu_miaoshu, item.getContent());
        helper.setText(R.id.renwu_dizhi, item.getStartAddress());
        // This adapter sets no distance, so the distance view in the shared layout is hidden on
        // every row.
        helper.getView(R.id.juli).setVisibility(View.GONE);
        // Joins start and end with " ~ ", so "9:00" and "11:00" read "9:00 ~ 11:00".
        helper.setText(R.id.renwu_time, item.getStartTime() + " ~ " + item.getEndTime());
    }


}
