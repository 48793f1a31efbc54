/*
 * Base PagerAdapter whose pages are plain Views, while subclasses create, bind and recycle them.
 * The class keeps the item list, a map from each position to its attached view, and a queue of
 * detached views for reuse. instantiateItem hands a queued view, if there is one, to createView,
 * and destroyItem detaches a page and queues it. notifyDataSetChanged also rebinds every attached
 * page that is still in range.
 */
package com.calbevel.doctor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public abstract class PagerViewAdapter extends PagerAdapter {
    
    /**
     * Holds only the pages currently attached to the pager, so only these are rebound on a data
     * change.
     */
    private HashMap viewsByPosition;
    private Queue recycledViews;
    private List items;
    public Context context;
    
    public PagerViewAdapter(Context ctx) {
        super();
        viewsByPosition = new HashMap();
        recycledViews = new LinkedList();
        items = new ArrayList();
        context = ctx;
    }
    
    public abstract View createView(int position, View recycled, ViewGroup parent);
    
    public abstract void bindView(int position, View view);
    
    protected abstract void recycleView(View recycled, int position);
    
    protected Object getItem(int position) {
        // Out-of-range positions, including negative ones, give null instead of throwing.
        if (position < 0 || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }
    
    public abstract String getItemTitle(int position);
    
    /**
     * Copies the elements, so later changes to the caller's list do not reach the pager until
     * setItems is called again.
     */
    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
    
    private View obtainView(int position, ViewGroup parent) {
        // poll returns null when the queue is empty, so createView must accept a null recycled
        // view and build a new one.
        View recycled = (View) recycledViews.poll();
        View view = createView(position, recycled, parent);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) viewsByPosition.remove(Integer.valueOf(position));
        container.removeView(view);
        recycledViews.add(view);
        recycleView(view, position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return getItemTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = obtainView(position, container);
        // The view is added and recorded only when no view is held yet for this position.
        if (!viewsByPosition.containsKey(Integer.valueOf(position))) {
            container.addView(view);
            viewsByPosition.put(Integer.valueOf(position), view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // matches them.
        return view == object;
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        refreshVisibleViews();
    }
    
    private void refreshVisibleViews() {
        Set<Integer> pages = viewsByPosition.keySet();
        for (int position : pages) {
            // Pages at or past the new count are skipped: with views held at 3 and 4 and the list
            // cut to 4 items, only page 3 is rebound.
            if (position < getCount()) {
                bindView(position, (View) viewsByPosition.get(Integer.valueOf(position)));
            }
        }
    }

}
