/*
 * Feeds a ListView from a list of maps, picking one of two row layouts for each entry from its
 * "type" value. Rows of type "0" show an icon and a title, and every other row shows a footer with
 * an exit button. getItemViewType chooses the layout, and getView inflates or reuses it, keeping
 * the widget lookups in a holder stored as the view's tag. A tap on the footer button reaches this
 * adapter's onClick, which hands the view to the MyClickListener given at construction.
 */
package com.apps.qunfang.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.qunfang.R;

import java.util.List;
import java.util.Map;

public class AccountAdapter extends BaseAdapter implements View.OnClickListener {
    private MyClickListener mListener;
    private Context context;
    private List<Map<String, Object>> dataList;
    private LayoutInflater layoutInflater;

    /**
     * Relays each click registered with this adapter to the caller's listener. The listener passed
     * to the constructor must be non-null, or the first click throws.
     */
    @Override
    public void onClick(View v) {
        mListener.clickListener(v);
    }

    /**
     * Implemented by the owning screen, which receives the tapped view itself and so can tell the
     * source by its id.
     */
    public interface MyClickListener {
        public void clickListener(View v);
    }

    public AccountAdapter(Context context, List<Map<String, Object>> dataList, MyClickListener listener) {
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

    /**
     * Return values of getItemViewType. They must stay within 0..getViewTypeCount()-1, because
     * ListView uses them to index its pools of recycled views.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_VIEW = 1;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Map<String, Object> data = dataList.get(i);
        ViewHolder viewHolder;
        AccViewHolder accViewHolder;
        // Two view types are declared, so a recycled view passed in was built for the same type as
        // position i, and each branch's tag cast finds the holder that branch stored.
        switch (getItemViewType(i)) {
            // The "img" value must be a resource id whose text form parses as an int. A null value
            // becomes the text "null", and any non-numeric text makes Integer.parseInt throw
            // NumberFormatException.
            case TYPE_LIST:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.activity_account_item, null);
                    accViewHolder = new AccViewHolder(view);
                    view.setTag(accViewHolder);
                } else {
                    accViewHolder = (AccViewHolder) view.getTag();
                }
                // 第二步：对控件进行数据绑定
                accViewHolder.listIcon.setImageResource(Integer.parseInt("" + data.get("img")));
                accViewHolder.listTitle.setText("" + data.get("title"));
                break;
            case TYPE_VIEW:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.activity_account_footer, null);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                // The listener is set on every bind, so a reused footer view keeps routing to this
                // adapter.
                viewHolder.button.setOnClickListener(this);
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Compares against the String "0", so an Integer 0, a missing key or any other value selects
     * the footer layout. The log line only prints the raw value.
     */
    @Override
    public int getItemViewType(int position) {
        Log.i("MAIN", "" + dataList.get(position).get("type"));
        return "0".equals(dataList.get(position).get("type")) ? TYPE_LIST : TYPE_VIEW;
    }

    class ViewHolder {
        Button button;

        public ViewHolder(View view) {

            button = (Button) view.findViewById(R.id.exit);
        }
    }

    class AccViewHolder {
        TextView listTitle;
        ImageView listIcon;

        public AccViewHolder(View view) {
            listTitle = (TextView) view.findViewById(R.id.listTitle);
            listIcon = (ImageView) view.findViewById(R.id.listIcon);
        }
    }
}
