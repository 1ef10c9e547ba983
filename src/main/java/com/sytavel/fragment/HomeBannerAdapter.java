/*
 * Pager adapter for the home banner: the page count comes from the static HomeFragment.counter,
 * and each page inflates an item layout, loads the image at the same index of the fragment's
 * imageUrls and attaches a BannerClickListener. Page views are added to and removed from the
 * ViewPager directly, and each page's view also serves as its key object.
 */
package com.sytavel.fragment;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.sytavel.R;
import com.sytavel.util.AppUtils;

class HomeBannerAdapter extends PagerAdapter {
    final HomeFragment fragment;

    HomeBannerAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewPager) view).removeView((View) object);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public int getCount() {
        // instantiateItem reads imageUrls at every position below this count, so the count must
        // not exceed that list's size or get(position) throws.
        return HomeFragment.counter;
    }

    @Override
    public Object instantiateItem(View view, int position) {
        // Inflated with a null parent, so the view is only attached by the addView call below.
        View item = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.avdert_item, null);

        ImageView imageView = (ImageView) item.findViewById(R.id.image);
        // The stored image path is appended to a fixed host prefix and loaded with the shared
        // display options.
        BaseFragment.imageLoader.displayImage("http://shop.example" + fragment.imageUrls.get(position), imageView, AppUtils.getDisplayOptions());
        item.setOnClickListener(new BannerClickListener(this));
        ((ViewPager) view).addView(item);
        // Returning the view itself is what lets isViewFromObject match pages by identity.
        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState accordingly does nothing.
        return null;
    }

    @Override
    public void startUpdate(View view) {
    }
}
