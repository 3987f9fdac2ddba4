/*
 * Fills a grid with cells that each show an icon resource and a title, taken from the two arrays
 * at the same index. The titles array sets the number of cells, so imgs must have at least that
 * many entries.
 */
package com.apps.qunfang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.qunfang.R;

/**
 * @描述: 图标 + 标题的宫格
 */
public class MainGrdiAdapter extends BaseAdapter {
    private Context context;
    private int[] imgs;
    private String[] titles;

    public MainGrdiAdapter(Context context, int[] imgs, String[] titles) {
        this.context = context;
        this.imgs = imgs;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone; a shorter imgs array makes getView fail at the first
        // index it lacks.
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // The item at a position is its title, not the icon.
        return titles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflated with the parent but not attached, so the grid's layout params apply and the
        // grid adds the cell itself.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_grid, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Every cell sets both icon and title, so a recycled cell never keeps the previous cell's
        // content.
        viewHolder.img.setImageResource(imgs[i]);
        viewHolder.title.setText(titles[i]);
        return view;
    }

    class ViewHolder {
        ImageView img;
        TextView title;

        public ViewHolder(View view) {
            img = (ImageView) view.findViewById(R.id.grid_img);
            title = (TextView) view.findViewById(R.id.grid_title);
        }
    }
}
