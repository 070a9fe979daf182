// Stand-in for MaterialTabHost (not served): a plain strip of text tabs (a TabWidget) that follows and drives a ViewPager.
package net.yanzm.mth;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class MaterialTabHost extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Only FullScreenWidth exists here; the library also offers Centered and LeftOffset.
     */
    public enum Type {
        /** The tabs share the whole width equally. */
        FullScreenWidth
    }

    public interface OnTabChangeListener {
        void onTabSelected(int position);
    }

    private final TabWidget tabWidget;
    private Type type;
    private int currentTab = -1;
    private OnTabChangeListener listener;

    public MaterialTabHost(Context context) {
        this(context, null);
    }

    public MaterialTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabWidget = new TabWidget(context);
        tabWidget.setId(android.R.id.tabs);
        addView(tabWidget, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    /** Applies to the tabs added afterwards. */
    public void setType(Type type) {
        this.type = type;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /** Adds a tab whose indicator is a TextView showing the title; the first tab starts selected. */
    public void addTab(CharSequence title) {
        TextView indicator = new TextView(getContext());
        indicator.setText(title);
        indicator.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        indicator.setPadding(padding, padding, padding, padding);
        indicator.setLayoutParams(type == Type.FullScreenWidth
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int index = tabWidget.getTabCount();
        tabWidget.addView(indicator);
        indicator.setOnClickListener(v -> setCurrentTab(index));
        if (currentTab < 0) {
            currentTab = 0;
            tabWidget.setCurrentTab(0);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Selects the tab and, when the selection changes, tells the listener. */
    public void setCurrentTab(int index) {
        if (index == currentTab || index < 0 || index >= tabWidget.getTabCount()) {
            return;
        }
        currentTab = index;
        tabWidget.setCurrentTab(index);
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
