/*
 * Pages a ViewPager through an array of layout resources, inflating one view per page and using
 * that view itself as the page key.
 */
package com.solrodex.photoAI;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class BoardingPagerAdapter extends PagerAdapter {

    /**
     * Must be assigned before the pager asks for its count; its length is the page count.
     */
    public int[] boardingItemLayouts;

    @Override
    public int getCount() {
        return boardingItemLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the inflated view as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // Inflated unattached and then added once by addView; destroyItem removes the same view.
        View itemView = inflater.inflate(boardingItemLayouts[position], container, false);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
