/*
 * Shows the image addresses passed in the IMGS extra as swipeable full-screen pages, starting at
 * the page named by the INDEX extra.
 */
package com.apps.qunfang.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.apps.qunfang.R;
import com.apps.qunfang.util.Constant;
import com.apps.qunfang.util.GlideImageUtils;

import java.util.ArrayList;

public class ViewPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        setTitle("查看图片");
        final ArrayList<String> imgs = getIntent().getStringArrayListExtra(Constant.IMGS);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives zero pages, so instantiateItem, which reads imgs, is never
                // reached in that case.
                return imgs == null ? 0 : imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // a view only when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                // Each page gets a new ImageView loaded with fit-center scaling, so the whole
                // image stays visible inside the page.
                new GlideImageUtils(ViewPagerActivity.this).DisPlayImageFitCenter(imgs.get(position), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Defaults to the first page when no index is given; the pager limits a value past the
        // last page to the last one.
        viewPager.setCurrentItem(getIntent().getIntExtra(Constant.INDEX, 0));
    }
}
