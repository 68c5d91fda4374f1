// Stand-in for XBanner's com.stx.xhb.xbanner.XBanner (library not served by any registry).
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable pages, one per model, each inflated from the same layout and filled in by the
 * {@link XBannerAdapter} given to {@link #loadImage}.
 */
public class XBanner extends RelativeLayout {

    private final ViewPager mViewPager;
    private int mLayoutResId;
    private List<? extends BaseBannerInfo> mModels = new ArrayList<>();
    private XBannerAdapter mBannerAdapter;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The pager that shows the pages; its current item is the position of the page on screen. */
    public ViewPager getViewPager() {
        return mViewPager;
    }

    /** One page per model, each inflated from {@code layoutResId}. */
    public void setBannerData(@LayoutRes int layoutResId, List<? extends BaseBannerInfo> models) {
        mLayoutResId = layoutResId;
        mModels = models == null ? new ArrayList<BaseBannerInfo>() : models;
        mViewPager.setAdapter(new BannerPagerAdapter());
    }

    /** Fills every page through {@code adapter}; pages already shown are built again. */
    public void loadImage(XBannerAdapter adapter) {
        mBannerAdapter = adapter;
        if (mViewPager.getAdapter() != null) {
            mViewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mModels.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(getContext()).inflate(mLayoutResId, container, false);
            container.addView(page);
            if (mBannerAdapter != null) {
                mBannerAdapter.loadBanner(XBanner.this, mModels.get(position), page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /** Every page is rebuilt on notifyDataSetChanged, so loadImage reaches pages already made. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
