/*
 * Supplies the tutorial pager with three TutorialPageView pages, each built on demand with its
 * page text and a flag for the final page. The same callback is given to every page, so next and
 * finish clicks reach the activity. Pages are added to and removed from the container directly,
 * and each page object is its own view.
 */
package com.melrotro.viper.screen.tutorial;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.melrotro.viper.R;
import com.melrotro.viper.view.demo.TutorialPageView;

class TutorialPagerAdapter extends PagerAdapter {

    private final Context context;
    private final TutorialPageView.Callback callback;

    public TutorialPagerAdapter(Context context, TutorialPageView.Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TutorialPageView view = new TutorialPageView(context, getTutorialTextId(position), isLastTutorialPage(position), callback);
        container.addView(view);
        return view;
    }

    private int getTutorialTextId(int position) {
        // Only positions 0–2 have text and any other position throws, so getCount must stay in
        // step with these cases.
        switch (position) {
            case 0:
                return R.string.tutorial_text_page_1;
            case 1:
                return R.string.tutorial_text_page_2;
            case 2:
                return R.string.tutorial_text_page_3;
            default:
                throw new IllegalArgumentException();
        }
    }

    private boolean isLastTutorialPage(int position) {
        // With getCount() returning 3, only position 2 yields true.
        return position == (getCount() - 1);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, so a view matches only its own page.
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
