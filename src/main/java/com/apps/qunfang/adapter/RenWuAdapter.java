/*
 * A plain ListView adapter for task rows: each TaskModel item fills one activity_renwu_item view
 * with the title, description, start address, distance and start-to-end time. Views are recycled
 * through a TaskViewHolder held in the tag, so findViewById runs once per inflated row. onClick
 * passes any view it is registered on to the MyClickListener given at construction.
 */
package com.apps.qunfang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.TaskModel;

import java.util.List;

public class RenWuAdapter extends BaseAdapter implements View.OnClickListener {
    private MyClickListener mListener;
    private Context context;
    private List<TaskModel.DataListBean> dataList;
    private LayoutInflater layoutInflater;

    @Override
    public void onClick(View v) {
        mListener.clickListener(v);
    }

    public interface MyClickListener {
        public void clickListener(View v);
    }

    public RenWuAdapter(Context context, List<TaskModel.DataListBean> dataList, MyClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.mListener = listener;
        this.layoutInflater = LayoutInflater.from(this.context);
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

    public static final int TYPE_LIST = 0;
    public static final int TYPE_VIEW = 1;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Only one layout is used here, so every recycled view carries a TaskViewHolder and the
        // cast below matches it.
        TaskModel.DataListBean data = dataList.get(i);
        TaskViewHolder taskViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_renwu_item, null);
            taskViewHolder = new TaskViewHolder(view);
            view.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskViewHolder) view.getTag();
        }
        // 第二步：对控件进行数据绑定
        taskViewHolder.title2.setText(data.getTitle());
        taskViewHolder.renwu_miaoshu.setText(data.getContent());
        taskViewHolder.renwu_dizhi.setText(data.getStartAddress());
        // The distance is appended after the "距我" prefix by string concatenation, exactly as the
        // model returns it, so a null distance shows as "null".
        taskViewHolder.juli.setText("距我" + data.getDistance());
        // Joins start and end with " ~ ", so "8:00" and "10:00" read "8:00 ~ 10:00".
        taskViewHolder.renwu_time.setText(data.getStartTime() + " ~ " + data.getEndTime());
        return view;
    }

    /**
     * Looks up each text view once per inflated row. title1 is found here but is not set by
     * getView.
     */
    class TaskViewHolder {
        TextView title1;
        TextView title2;
        TextView renwu_dizhi;
        TextView renwu_miaoshu;
        TextView juli;
        TextView renwu_time;

        public TaskViewHolder(View view) {
            title1 = (TextView) view.findViewById(R.id.title1);
            title2 = (TextView) view.findViewById(R.id.title2);
            renwu_dizhi = (TextView) view.findViewById(R.id.renwu_dizhi);
            renwu_miaoshu = (TextView) view.findViewById(R.id.renwu_miaoshu);
            juli = (TextView) view.findViewById(R.id.juli);
            renwu_time = (TextView) view.findViewById(R.id.renwu_time);
        }
    }
}
