/*
 * Binds each completed gift record to a fragment_completed_item row: its title, its credit with a
 * points suffix, its time, and an image loaded through GlideImageUtils. A cancel control and its
 * divider line are shown only when the record reports that it has a button.
 */
package com.apps.qunfang.adapter;

import android.view.View;

import com.apps.qunfang.R;
import com.apps.qunfang.model.UserGiftList;
import com.apps.qunfang.util.GlideImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CompletedAdapter extends BaseQuickAdapter<UserGiftList.DataListBean, BaseViewHolder> {


    public CompletedAdapter(List<UserGiftList.DataListBean> data) {
        super(R.layout.fragment_completed_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGiftList.DataListBean item) {
        helper.setText(R.id.completed_title, "" + item.getTitle());
        helper.setText(R.id.completed_integral, "" + item.getCredit() + "积分");
        helper.setText(R.id.completed_time, "时间:" + item.getCreatetime());
        new GlideImageUtils(mContext).DisPlayImage(item.getImg(), helper.getView(R.id.completed_icon));
        // Both branches set visibility because rows are recycled, and without the GONE branch a
        // row could keep an earlier item's cancel control. The child click is registered only when
        // the control is shown, so the adapter's child-click listener fires for tv_cancel only on
        // those rows.
        if (item.isHasButton()) {
            helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_cancel_line).setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.tv_cancel);
        } else {
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel_line).setVisibility(View.GONE);
        }

    }
}
