/*
 * Loads images from URLs into ImageViews through Glide, bound to the Context given at
 * construction. The methods differ in scaling, error drawable and caching.
 */
package com.apps.qunfang.util;

import android.content.Context;
import android.widget.ImageView;

import com.apps.qunfang.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideImageUtils {
    private Context mContext;

    public GlideImageUtils(Context context) {
        this.mContext = context;
    }

    /**
     * Caches the original downloaded data on disk and shows the jiangli drawable if loading fails.
     */
    public void DisPlayImage(String url, ImageView img) {
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .error(R.mipmap.jiangli)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);
    }

    public void DisPlayImageFitCenter(String url, ImageView img) {
        Glide.with(mContext)
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);
    }

    public void DisPlayHeadImage(String url, ImageView img) {

        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .error(R.mipmap.username)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(img);
    }

    /**
     * Disk and memory caching are both off, so each call downloads the image again even when the
     * URL is unchanged.
     */
    public void displayVerificationImg(String url, ImageView img) {
        Glide.with(mContext)
                .load(url)
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//禁用磁盘缓存
                .skipMemoryCache(true)//禁用内存缓存
                .into(img);
    }
}
