/*
 * Finds the search animation view, the tip text and the device-name text in the given root view by
 * id and assigns them to SearchDeviceFragment's fields. findRequiredViewAsType fails during
 * binding if any of these views is missing or has another type. unbind sets all three fields to
 * null and may run only once.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.uis.widgets.DeviceSearchView;

public class SearchDeviceFragment_ViewBinding implements Unbinder {
    private SearchDeviceFragment target;

    public SearchDeviceFragment_ViewBinding(SearchDeviceFragment target, View source) {
        this.target = target;

        target.dsSearch = Utils.findRequiredViewAsType(source, R.id.ds_search, "field 'dsSearch'", DeviceSearchView.class);
        target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tvSearchTip'", TextView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchDeviceFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dsSearch = null;
        target.tvSearchTip = null;
        target.tvDeviceName = null;
    }
}
