/*
 * Backs a ListView with point-record rows: each row shows the text, the credit amount and the time
 * of one XiaoXiModel entry. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.apps.qunfang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.qunfang.R;

import java.util.List;

/**
 * @描述: 消息中心（积分记录）
 */
public class InfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so the caller can change this list and then call notifyDataSetChanged to
     * refresh the rows.
     */
    private List<XiaoXiModel.DataListBean> dataList;

    public InfoAdapter(Context context, List<XiaoXiModel.DataListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null view means the list has no row to reuse, so one is inflated and its holder stored
        // in the tag; a recycled row reuses the holder.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_info, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        XiaoXiModel.DataListBean item = dataList.get(i);
        viewHolder.content.setText(item.getContent());
        // The int credit is turned into text through concatenation, so 15 shows as "15"; setText
        // with a bare int would be read as a resource id.
        viewHolder.credit.setText("" + item.getCredit());
        viewHolder.time.setText(item.getCreatetime());
        return view;
    }

    class ViewHolder {
        TextView content;
        TextView credit;
        TextView time;

        public ViewHolder(View view) {
            content = (TextView) view.findViewById(R.id.info_content);
            credit = (TextView) view.findViewById(R.id.info_credit);
            time = (TextView) view.findViewById(R.id.info_time);
        }
    }
}
