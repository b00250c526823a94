/*
 * Stand-in for com.leo.afbaselibrary.listeners.ITabContent of the base library com.leo.afbaselibrary
 * (no public artifact): supplies the page of a TabPagerAdapter for a position.
 */
package com.leo.afbaselibrary.listeners;

import android.support.v4.app.Fragment;

public interface ITabContent {
    Fragment getContent(int position);
}
