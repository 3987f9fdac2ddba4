/*
 * Builds a vertical layout from a row of equal-width text tabs, a one-pixel divider and a content
 * frame that hosts fragments. setTabTitles builds the tabs, and setFragments adds every fragment
 * to the frame at once. select then shows the fragment at the chosen index, hides all others and
 * highlights the matching tab. Tabs and fragments are paired only by list position, so both lists
 * must be in the same order; either setter may come first, because select skips the fragment step
 * until fragments exist.
 */
package com.apps.qunfang.weight.TabFragmentViews;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.qunfang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 顶部标签 + 下方Fragment切换
 */
public class CustomTab_FragmentView extends LinearLayout {
    private LinearLayout tabLayout;
    private FrameLayout content;
    private List<TextView> tabs = new ArrayList<>();
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public CustomTab_FragmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setBackgroundResource(R.color.white);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View line = new View(context);
        line.setBackgroundResource(R.color.line);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        content = new FrameLayout(context);
        // FragmentTransaction.add places fragments by container id, so the frame needs one;
        // generateViewId gives an id that will not clash with the ones defined in layouts.
        content.setId(View.generateViewId());
        // A height of 0 with a weight of 1 lets the frame take all the height left below the tabs
        // and the divider.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setTabTitles(String[] titles) {
        tabLayout.removeAllViews();
        tabs.clear();
        // Converts 12dp of vertical padding to pixels, e.g. 24 px at a density of 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            // Copies i for the anonymous listener, which can only capture effectively final
            // locals.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // A width of 0 with a weight of 1 splits the row equally, so three tabs each get a
            // third.
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);
        }
        // Highlights the first tab; an empty titles array leaves no tab to colour.
        select(0);
    }

    public void setFragments(List<Fragment> fragments, Activity activity) {
        this.fragments = fragments;
        fragmentManager = activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // All fragments are added up front and afterwards only shown or hidden, so each keeps
            // its view and state while the user switches tabs.
            transaction.add(content.getId(), fragment);
        }
        transaction.commit();
        // Running the pending add now means the show and hide commit in select(0) acts on
        // fragments that are already attached.
        fragmentManager.executePendingTransactions();
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            // An index outside the range leaves every tab in textColor.
            tabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.loginColor : R.color.textColor));
        }
        // Before setFragments is called, only the tab colours change.
        if (fragments == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // An index past the end of fragments hides every fragment.
            if (i == index) transaction.show(fragments.get(i));
            else transaction.hide(fragments.get(i));
        }
        transaction.commit();
    }
}
