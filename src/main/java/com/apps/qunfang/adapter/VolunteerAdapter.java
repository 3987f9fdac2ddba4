package com.apps.qunfang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.VolunteerModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

// a volunteer group and its member count; an open group lists its members below
public class VolunteerAdapter extends BaseQuickAdapter<VolunteerModel.DataListBean, BaseViewHolder> {

    /**
     * Every row uses the item_volunteer layout.
     */
    public VolunteerAdapter(List<VolunteerModel.DataListBean> data) {
        super(R.layout.item_volunteer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VolunteerModel.DataListBean item) {
        List<VolunteerModel.DataListBean.ChildListBean> childList = item.getChildList();
        helper.setText(R.id.volunteer_name, "" + item.getName());
        // The count shown is the size of the child list, so a group with no list shows 0 people.
        helper.setText(R.id.volunteer_count, (childList == null ? 0 : childList.size()) + "人");
        LinearLayout members = helper.getView(R.id.volunteer_members);
        // Rows are recycled, so members added for an earlier group must be removed before this
        // group is bound.
        members.removeAllViews();
        members.setVisibility(item.isOpen() ? View.VISIBLE : View.GONE);
        // Member rows are built only for open groups; closed ones keep the container hidden and
        // empty.
        if (item.isOpen() && childList != null) {
            for (VolunteerModel.DataListBean.ChildListBean child : childList) {
                TextView textView = new TextView(mContext);
                // The padding is in pixels, 8 above and 8 below each member line.
                textView.setPadding(0, 8, 0, 8);
                textView.setText(child.getNickname() + "    " + child.getMobile());
                members.addView(textView);
            }
        }
    }
}
