/*
 * Stand-in for com.leo.afbaselibrary.widgets.TabStripView of the base library com.leo.afbaselibrary
 * (no public artifact): a bottom tab bar that hosts one fragment per tab. The view holds the
 * fragment area (filling the space above) and the row of tabs below it, so it is laid out to fill
 * the screen part it owns. A tab's fragment is created on its first selection and added under its
 * title as tag; switching tabs hides the others. The selected tab is kept in the Bundle through
 * onSaveInstanceState/onRestoreInstanceState; restoring with no Bundle selects the first tab.
 */
package com.leo.afbaselibrary.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leo.afbaselibrary.R;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TabStripView extends LinearLayout implements View.OnClickListener {
    private static final String STATE_SELECTED_TAB = "afbase_tab_strip_selected";

    private final LinearLayout tabsLayout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private OnTabSelectedListener tabSelectListener;
    private int selectedTab = -1;

    public TabStripView(Context context) {
        this(context, null);
    }

    public TabStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.afbase_tab_container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabsLayout = new LinearLayout(context);
        tabsLayout.setOrientation(HORIZONTAL);
        addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(Class<? extends BaseFragment> fragmentClass, TabParam tabParam) {
        Context context = getContext();
        ViewHolder holder = new ViewHolder();
        holder.tag = tabParam.title;
        holder.tabIndex = holders.size();
        holder.fragmentClass = fragmentClass;
        holder.tabParam = tabParam;

        LinearLayout tabView = new LinearLayout(context);
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        int padding = dp(4);
        tabView.setPadding(0, padding, 0, padding);
        if (tabParam.backgroundColor != 0) {
            tabView.setBackgroundColor(ContextCompat.getColor(context, tabParam.backgroundColor));
        }
        holder.tabIcon = new ImageView(context);
        holder.tabIcon.setImageResource(tabParam.iconResId);
        tabView.addView(holder.tabIcon, new LayoutParams(dp(24), dp(24)));
        holder.tabTitle = new TextView(context);
        holder.tabTitle.setText(tabParam.title);
        holder.tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        holder.tabTitle.setTextColor(ContextCompat.getColor(context, R.color.afbase_tab_text_normal));
        tabView.addView(holder.tabTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tabView.setTag(holder);
        tabView.setOnClickListener(this);
        holder.tabView = tabView;
        tabsLayout.addView(tabView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        holders.add(holder);
    }

    @Override
    public void onClick(View v) {
        ViewHolder holder = (ViewHolder) v.getTag();
        setCurrentSelectedTab(holder.tabIndex);
    }

    public void setTabSelectListener(OnTabSelectedListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    public int getCurrentSelectedTab() {
        return selectedTab;
    }

    /**
     * Shows the tab's fragment (creating it on first use), hides the others and tells the
     * listener. An index outside the tabs is ignored.
     */
    public void setCurrentSelectedTab(int index) {
        if (index < 0 || index >= holders.size()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (ViewHolder holder : holders) {
            Fragment fragment = findFragment(fm, holder);
            if (holder.tabIndex == index) {
                if (fragment == null) {
                    holder.fragment = newFragment(holder.fragmentClass);
                    transaction.add(R.id.afbase_tab_container, holder.fragment, holder.tag);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            boolean selected = holder.tabIndex == index;
            holder.tabView.setSelected(selected);
            holder.tabIcon.setImageResource(selected ? holder.tabParam.iconResIdSelected : holder.tabParam.iconResId);
            holder.tabTitle.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.afbase_tab_text_selected : R.color.afbase_tab_text_normal));
        }
        transaction.commitAllowingStateLoss();
        selectedTab = index;
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(holders.get(index));
        }
    }

    /**
     * The fragment of the tab with this tag, or null while it has not been created.
     */
    public BaseFragment getCurrentFragment(String tag) {
        for (ViewHolder holder : holders) {
            if (holder.tag != null && holder.tag.equals(tag)) {
                return (BaseFragment) findFragment(getFragmentManager(), holder);
            }
        }
        return null;
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_SELECTED_TAB, selectedTab);
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        int index = savedInstanceState == null ? 0 : savedInstanceState.getInt(STATE_SELECTED_TAB, 0);
        setCurrentSelectedTab(index < 0 ? 0 : index);
    }

    private Fragment findFragment(FragmentManager fm, ViewHolder holder) {
        if (holder.fragment == null) {
            holder.fragment = fm.findFragmentByTag(holder.tag);
        }
        return holder.fragment;
    }

    private static Fragment newFragment(Class<? extends BaseFragment> fragmentClass) {
        try {
            return fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the tab fragment " + fragmentClass.getName(), e);
        }
    }

    private FragmentManager getFragmentManager() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("TabStripView must be shown in a FragmentActivity");
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class TabParam {
        public int backgroundColor;
        public int iconResId;
        public int iconResIdSelected;
        public String title;

        /**
         * backgroundColor is a colour resource; 0 leaves the tab without a background.
         */
        public TabParam(int backgroundColor, int iconResId, int iconResIdSelected, String title) {
            this.backgroundColor = backgroundColor;
            this.iconResId = iconResId;
            this.iconResIdSelected = iconResIdSelected;
            this.title = title;
        }
    }

    public static class ViewHolder {
        /** The tab's title, also the tag of its fragment. */
        public String tag;
        public int tabIndex;
        public Class<? extends BaseFragment> fragmentClass;
        public TabParam tabParam;
        public Fragment fragment;
        public View tabView;
        public ImageView tabIcon;
        public TextView tabTitle;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(ViewHolder holder);
    }
}
