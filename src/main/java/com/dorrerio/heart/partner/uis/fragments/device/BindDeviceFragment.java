/*
 * Lists the hardware held by the host device-search activity and shows each item's alias in a row.
 * init borrows the activity's list when the host is DeviceSearchActivity, builds an adapter over
 * that same list, and hands it to DealScrollRecyclerView with a vertical linear layout. Row clicks
 * only redraw the list, and the commit handler is guarded by beFastClick.
 */
package com.dorrerio.heart.partner.uis.fragments.device;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrerio.heart.partner.R;
import com.dorrerio.heart.partner.entities.HardwareEntity;
import com.dorrerio.heart.partner.uis.activities.device.DeviceSearchActivity;
import com.dorrerio.heart.partner.utils.CommonUtil;
import com.dorrerio.heart.partner.utils.DealScrollRecyclerView;
import com.leo.afbaselibrary.uis.adapters.BaseAdapter;
import com.leo.afbaselibrary.uis.adapters.MultiItemTypeAdapter;
import com.leo.afbaselibrary.uis.adapters.holders.CommonHolder;
import com.leo.afbaselibrary.uis.fragments.BaseFragment;

import java.util.ArrayList;

public class BindDeviceFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener<HardwareEntity> {
    RecyclerView rcContent;
    TextView tvCommit;

    private MultiItemTypeAdapter<HardwareEntity> mAdapter;
    /**
     * The adapter shares this reference, so replacing it after init would leave the adapter
     * showing the old list.
     */
    private ArrayList<HardwareEntity> mItems;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_bind_device;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity instanceof DeviceSearchActivity) {
            mItems = ((DeviceSearchActivity) activity).getAllHardware();
        }
        // A null or empty list from the activity is swapped for a new one, so the adapter never
        // receives null. In that case mItems is no longer the activity's list.
        if (CommonUtil.isEmpty(mItems)) {
            mItems = new ArrayList<>();
        }
        // The adapter is built only after mItems is settled, because it captures the list at
        // construction.
        mAdapter = getAdapter();
        mAdapter.setOnItemClickListener(this);
        DealScrollRecyclerView.getInstance().dealAdapter(mAdapter, rcContent, new LinearLayoutManager(getContext()));
    }

    private MultiItemTypeAdapter<HardwareEntity> getAdapter() {
        return new BaseAdapter<HardwareEntity>(getContext(), R.layout.item_bind_device, mItems) {
            @Override
            protected void convert(CommonHolder holder, HardwareEntity item, int position) {
                holder.setTextNotHide(R.id.tv_device_alias, item.getAlias());
            }
        };
    }

    public void onViewClicked() {
        if (beFastClick()) return;
        for (HardwareEntity hardwareEntity : mItems) {
        }
    }

    private void requestBindDevice(HardwareEntity item) {
        showProgressDialog(R.string.wait);
        // The commit button is disabled while the progress dialog shows, so another tap cannot
        // start a second bind.
        tvCommit.setEnabled(false);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, HardwareEntity item, int position) {
        // Rebinds every row; the clicked item itself is not changed here.
        mAdapter.notifyDataSetChanged();
    }
}
