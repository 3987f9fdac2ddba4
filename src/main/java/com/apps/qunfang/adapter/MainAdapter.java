/*
 * Drives the home screen ListView. Row 0 is a header with three tappable areas, and every later
 * row is a grid of eight cells built from the parallel imgs and titles arrays. Header taps are
 * forwarded through onClick to the MyClickListener given at construction, while a grid tap starts
 * the activity that matches its position. The row count comes from the size of dataList, but the
 * strings themselves are never displayed, so the list only decides how many rows exist.
 */
package com.apps.qunfang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.qunfang.R;
import com.apps.qunfang.activity.AccountActivity;
import com.apps.qunfang.activity.BlackActivity;
import com.apps.qunfang.activity.FangPianActivity;
import com.apps.qunfang.activity.JuBaoActivity;
import com.apps.qunfang.activity.NoticeActivity;
import com.apps.qunfang.activity.RenWuActivity;
import com.apps.qunfang.activity.VolunteerActivity;
import com.apps.qunfang.activity.XunLuoLiChengActivity;
import com.apps.qunfang.custom.NoScrollGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainAdapter extends BaseAdapter implements View.OnClickListener {
    private MyClickListener mListener;
    private Context context;
    private List<String> dataList;
    private LayoutInflater layoutInflater;
    /**
     * Parallel to titles: entry i of each array describes grid cell i, and the onItemClick switch
     * opens the screen for that same index. All three must therefore be reordered together.
     */
    private int[] imgs = {R.mipmap.index_tongzhi, R.mipmap.index_qunfang, R.mipmap.index_zaixianjiandu, R.mipmap.index_xunluo, R.mipmap.xuexipeixun,
            R.mipmap.heimingdan, R.mipmap.index_zhiyuanzhe, R.mipmap.index_person};
    private String[] titles = {"邻里守望", "志愿者活动", "自媒体监督", "义务巡防", "志愿者学习", "维稳黑名单", "身边志愿者", "个人中心"};

    public interface MyClickListener {
        public void clickListener(View v);
    }

    /**
     * Forwards taps on the header's three areas, and the view passed on carries the id of the
     * tapped area. The listener must be non-null, or the tap throws.
     */
    @Override
    public void onClick(View v) {
        mListener.clickListener(v);
    }

    public MainAdapter(Context context, List<String> dataList, MyClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.mListener = listener;
        this.layoutInflater = LayoutInflater.from(context);
        for (int i = 0; i < 8; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("", "");
        }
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

    /**
     * getItemViewType returns TYPE_TAB only for position 0 and TYPE_TITLE for every other
     * position. With five rows, for example, positions 1 to 4 are all grid rows.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_TAB = 1;

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TAB : TYPE_TITLE;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Tab1ViewHolder tab1ViewHolder;
        // Two view types are declared, so the recycled view handed in matches the type of position
        // i, and each branch can cast its tag to its own holder.
        switch (getItemViewType(i)) {
            case TYPE_TITLE:
                GridViewHolder gridViewHolder;
                if (view == null) {
                    // Each newly inflated grid row gets its own holder, and with it its own
                    // MainGrdiAdapter, exactly once; recycling reuses both.
                    view = LayoutInflater.from(context).inflate(R.layout.activity_main_gridview, null);
                    gridViewHolder = new GridViewHolder(view);
                    view.setTag(gridViewHolder);
                } else {
                    gridViewHolder = (GridViewHolder) view.getTag();
                }
                // 第二步：对控件进行数据绑定
                gridViewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    // The item listener is replaced on every bind, and it depends only on context,
                    // so every grid row reacts the same way to a tap.
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Cases 0 to 7 match the indices of imgs and titles. For example, tapping
                        // the fourth cell (i = 3) opens XunLuoLiChengActivity, and a position
                        // outside 0 to 7 does nothing.
                        switch (i) {
                            case 0:
                                Intent intent = new Intent(context, NoticeActivity.class);
                                // Android requires FLAG_ACTIVITY_NEW_TASK when context is not an
                                // Activity. EXCLUDE_FROM_RECENTS keeps a task started this way out
                                // of the recent-apps list, and all eight cases use the same pair
                                // of flags.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent);
                                break;
                            case 1:
                                Intent intent1 = new Intent(context, RenWuActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent1);
                                break;
                            case 2:
                                Intent intent2 = new Intent(context, JuBaoActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent2);
                                break;
                            case 3:
                                Intent intent3 = new Intent(context, XunLuoLiChengActivity.class);
                                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent3);
                                break;
                            case 4:
                                Intent intent4 = new Intent(context, FangPianActivity.class);
                                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent4);
                                break;
                            case 5:
                                Intent intent5 = new Intent(context, BlackActivity.class);
                                intent5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent5);
                                break;
                            case 6:
                                Intent intent6 = new Intent(context, VolunteerActivity.class);
                                intent6.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent6);
                                break;
                            case 7:
                                Intent intent7 = new Intent(context, AccountActivity.class);
                                intent7.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                context.startActivity(intent7);
                                break;
                        }
                    }
                });
                break;
            // Header row: its three LinearLayout areas all report to this adapter's onClick. They
            // are re-registered on each bind, so a recycled header keeps the same routing.
            case TYPE_TAB:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.activity_main_listview_item1, null);
                    tab1ViewHolder = new Tab1ViewHolder(view);
                    view.setTag(tab1ViewHolder);
                } else {
                    tab1ViewHolder = (Tab1ViewHolder) view.getTag();
                }
                // 第二步：对控件进行数据绑定
                tab1ViewHolder.caijiId.setOnClickListener(this);
                tab1ViewHolder.jiangliId.setOnClickListener(this);
                tab1ViewHolder.qiandaoId.setOnClickListener(this);
                break;
        }
        return view;
    }

    /**
     * Built once per inflated grid row. Creating and setting the grid adapter here attaches it
     * once, instead of on every bind.
     */
    class GridViewHolder {
        public NoScrollGridView gridView;
        MainGrdiAdapter mainGrdiAdapter;

        public GridViewHolder(View view) {
            gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
            mainGrdiAdapter = new MainGrdiAdapter(context, imgs, titles);
            gridView.setAdapter(mainGrdiAdapter);
        }
    }

    /**
     * Holds the header's three labels and their clickable container layouts. getView wires only
     * the containers and does not set the labels' text.
     */
    class Tab1ViewHolder {
        public TextView qiandao;
        public TextView jiangli;
        public TextView caiji;

        public Tab1ViewHolder(View view) {
            qiandao = (TextView) view.findViewById(R.id.qiandao);
            jiangli = (TextView) view.findViewById(R.id.jiangli);
            caiji = (TextView) view.findViewById(R.id.caiji);
            qiandaoId = (LinearLayout) view.findViewById(R.id.qiandaoId);
            jiangliId = (LinearLayout) view.findViewById(R.id.jiangliId);
            caijiId = (LinearLayout) view.findViewById(R.id.caijiId);
        }

        private LinearLayout qiandaoId;
        private LinearLayout jiangliId;
        private LinearLayout caijiId;
    }
}
