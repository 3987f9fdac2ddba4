/*
 * Binds each FppxModel item to an adapter_fangpian_item row, showing the title and creation time
 * as text and loading the icon through GlideImageUtils. The "" + prefix turns a null title or time
 * into the text "null" instead of passing null.
 */
package com.apps.qunfang.adapter;

import com.apps.qunfang.R;
import com.apps.qunfang.model.FppxModel;
import com.apps.qunfang.util.GlideImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FangPianAdapter extends BaseQuickAdapter<FppxModel.DataListBean, BaseViewHolder> {

    public FangPianAdapter(List<FppxModel.DataListBean> data) {
        super(R.layout.adapter_fangpian_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FppxModel.DataListBean item) {
        helper.setText(R.id.title, "" + item.getTitle());
        helper.setText(R.id.time, "" + item.getCreatetime());
        new GlideImageUtils(mContext).DisPlayImage(item.getIcon(), helper.getView(R.id.notice_icon));
    }}
