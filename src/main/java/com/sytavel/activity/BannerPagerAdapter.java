/*
 * Pager adapter for the activity's banner. For each position it inflates one image page, loads the
 * image from a fixed host prefix plus the matching adUrls entry, and adds the page to the pager;
 * destroyItem removes that same view. isViewFromObject can compare by identity because
 * instantiateItem returns the inflated layout itself as the page key. State saving and restoring
 * do nothing, so the pager rebuilds pages from the activity's lists.
 */
package com.sytavel.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.util.AppUtils;

/**
 * Pages come from activity.adUrls, but the count comes from activity.pageIndex. The two must
 * agree or instantiateItem reads past adUrls.
 */
class BannerPagerAdapter extends PagerAdapter 
{
	final DetailActivity activity;

	BannerPagerAdapter(DetailActivity activity)
	{
		this.activity = activity;
	}

	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}


	public void finishUpdate(View view)
	{
	}


	public int getCount()
	{
		return activity.pageIndex;
	}


	public Object instantiateItem(View view, int position)
	{
		View layout = LayoutInflater.from(activity).inflate(R.layout.avdert_item, null);
		ImageView image = (ImageView)layout.findViewById(R.id.image);
		// Uses the shared BaseActivity image loader and the AppUtils display options; position
		// indexes adUrls directly, so page 0 shows the first URL.
		BaseActivity.imageLoader.displayImage("http://store.example" + activity.adUrls.get(position), image, AppUtils.getDisplayOptions());
		layout.setOnClickListener(new BannerClickListener(this));
		((ViewPager)view).addView(layout);
		return layout;
	}


	public boolean isViewFromObject(View view, Object o)
	{
		return view == o;
	}


	public void restoreState(Parcelable state, ClassLoader loader)
	{
	}


	public Parcelable saveState()
	{
		return null;
	}


	public void startUpdate(View view)
	{
	}
}
