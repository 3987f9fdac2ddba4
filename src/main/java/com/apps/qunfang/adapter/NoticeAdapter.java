/*
 * Binds each notice post to a row: its text, poster name, time and avatar, up to three attached
 * pictures, a delete control for the poster's own posts, and a like-toggle label with its count.
 * Pictures, delete and like are registered as child clicks, so the owning BaseQuickAdapter's
 * child-click listener handles them by view id.
 */
package com.apps.qunfang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apps.qunfang.R;
import com.apps.qunfang.model.NoticeModel;
import com.apps.qunfang.util.GlideImageUtils;
import com.apps.qunfang.util.SharedPreferencesUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeModel.DataListBean, BaseViewHolder> {


    public NoticeAdapter(List<NoticeModel.DataListBean> data) {
        super(R.layout.activity_notice_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeModel.DataListBean item) {
        helper.setText(R.id.notice_detail, "" + item.getDetail());
        helper.setText(R.id.notice_name, item.getUserName());
        helper.setText(R.id.notice_time, item.getCreatetime());
        new GlideImageUtils(mContext).DisPlayImage(item.getIcon(), helper.getView(R.id.notice_icon));


        ImageView image1 = helper.getView(R.id.imageView_1);
        ImageView image2 = helper.getView(R.id.imageView_2);
        ImageView image3 = helper.getView(R.id.imageView_3);

        // When there is at least one picture, all three slots start INVISIBLE so the row keeps its
        // height, and then one slot is shown per picture. Pictures after the third are skipped by
        // the switch; for example, two pictures show imageView_1 and imageView_2 and leave an
        // invisible gap for the third.
        if (item.getImgList() != null && item.getImgList().size() > 0){
            image1.setVisibility(View.INVISIBLE);
            image2.setVisibility(View.INVISIBLE);
            image3.setVisibility(View.INVISIBLE);
            List<NoticeModel.DataListBean.ImgListBean> imgList = item.getImgList();
            for (int i = 0;i < imgList.size();i++){
                switch (i){
                    case 0:
                        image1.setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.imageView_1);
                        new GlideImageUtils(mContext).DisPlayImage(imgList.get(i).getImg(),image1);
                        break;
                    case 1:
                        image2.setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.imageView_2);
                        new GlideImageUtils(mContext).DisPlayImage(imgList.get(i).getImg(),image2);
                        break;
                    case 2:
                        image3.setVisibility(View.VISIBLE);
                        helper.addOnClickListener(R.id.imageView_3);
                        new GlideImageUtils(mContext).DisPlayImage(imgList.get(i).getImg(),image3);
                        break;
                }
            }
        }else {
            // A null or empty list collapses all three slots with GONE. Every slot is reset in
            // both branches because a recycled row keeps the previous item's visibility.
            image1.setVisibility(View.GONE);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        }

        // The delete control appears, and is registered for clicks, only when the stored "uid"
        // preference equals the post's user id.
        if (SharedPreferencesUtil.getData(mContext.getApplicationContext(),"uid","").equals(item.getUserId())){
            helper.addOnClickListener(R.id.notice_delete);
            helper.getView(R.id.notice_delete).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.notice_delete).setVisibility(View.GONE);
        }

        TextView like = helper.getView(R.id.notice_like);
        // An is_ck of "0" shows the cancel label in gray, and any other value, null included,
        // shows the like label in loginColor. Both labels include the count, so a count of 5 reads
        // "点赞(5)" or "取消(5)".
        if ("0".equals(item.getIs_ck())) {
            like.setText("取消(" + item.getCkCount() + ")");
            like.setTextColor(mContext.getResources().getColor(R.color.gray));
        } else {
            like.setText("点赞(" + item.getCkCount() + ")");
            like.setTextColor(mContext.getResources().getColor(R.color.loginColor));
        }
        // Registered on every row, whatever the like state.
        helper.addOnClickListener(R.id.notice_like);
    }
}
