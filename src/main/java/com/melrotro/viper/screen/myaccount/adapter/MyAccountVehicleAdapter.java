/*
 * Feeds the account screen's RecyclerView one header row followed by one row per vehicle. Adapter
 * position 0 is the header, and position n shows vehicle n-1. getItemViewType, onBindViewHolder,
 * getItemCount and getAdapterVehiclePosition all rely on that offset. setFullName and setUsername
 * only store values, which reach the screen on the next bind of position 0. The click callbacks
 * are held here and handed to each holder as it is created.
 */
package com.melrotro.viper.screen.myaccount.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.view.widget.recyclerview.RecyclerViewHolder;

import java.util.List;

import timber.log.Timber;

public class MyAccountVehicleAdapter extends RecyclerView.Adapter<RecyclerViewHolder<?>> {

    private String fullName;

    private String username;

    private List<Vehicle> vehicleList;

    private OnVehicleItemClickListener onPurchasePlanClickListener;

    private MyAccountHeaderViewHolder.OnClickListener onManageAccountClickListener;

    private MyAccountHeaderViewHolder.OnClickListener onLogoutClickListener;

    private View.OnClickListener onRefreshClickListener;


    public MyAccountVehicleAdapter(List<Vehicle> vehicleList,
                                   MyAccountHeaderViewHolder.OnClickListener onManageAccountClickListener,
                                   MyAccountHeaderViewHolder.OnClickListener onLogoutClickListener,
                                   View.OnClickListener onRefreshClickListener,
                                   OnVehicleItemClickListener onPurchasePlanClickListener) {
        // The list is copied, so later changes to the caller's list do not change positions here.
        this.vehicleList = Lists.newArrayList(vehicleList);
        this.onManageAccountClickListener = onManageAccountClickListener;
        this.onLogoutClickListener = onLogoutClickListener;
        this.onPurchasePlanClickListener = onPurchasePlanClickListener;
        this.onRefreshClickListener = onRefreshClickListener;
    }

    @Override
    public RecyclerViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, turned back into a CellType.
        CellType cellType = CellType.Companion.fromOrdinal(viewType);

        switch (cellType) {
            case HEADER:
                return MyAccountHeaderViewHolder.newInstance(parent, onManageAccountClickListener, onLogoutClickListener, onRefreshClickListener);

            case ITEM:
                return MyAccountVehicleViewHolder.newInstance(parent, onPurchasePlanClickListener);

            default:
                throw new IllegalArgumentException("It should never happen.");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder recyclerViewHolder, int position) {
        Timber.d("Binding vehicle view holder at position [%d].", position);

        // This compares against HEADER's ordinal, while getItemViewType picks HEADER for position
        // 0. The two agree only while HEADER's ordinal is 0.
        if (position == CellType.HEADER.ordinal()) {
            MyAccountHeaderViewHolder myAccountHeaderViewHolder = (MyAccountHeaderViewHolder) recyclerViewHolder;
            myAccountHeaderViewHolder.setFullName(fullName);
            myAccountHeaderViewHolder.setUsername(username);

        } else {
            // One is subtracted to skip the header, so position 1 shows the first vehicle.
            Vehicle vehicle = vehicleList.get(position - 1);

            recyclerViewHolder.bindElement(vehicle);

            // Hide divider if last element
            if (getItemCount() == position + 1) {
                // The cast holds because every non-header position gets a
                // MyAccountVehicleViewHolder. Example: with three vehicles getItemCount is 4, so
                // only position 3 hides its divider.
                MyAccountVehicleViewHolder vehicleViewHolder = (MyAccountVehicleViewHolder) recyclerViewHolder;
                vehicleViewHolder.hideDivider();
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        CellType cellType = position == 0 ? CellType.HEADER : CellType.ITEM;

        return cellType.ordinal();
    }


    @Override
    public int getItemCount() {
        // The extra 1 is the header, so an empty vehicle list still yields one row.
        return vehicleList.size() + 1;
    }


    /**
     * Returns an adapter position, not a list index. For vehicles [A, B, C], a match on B's device
     * id gives indexOf 1 plus 1, which is 2. When no vehicle matches, the result is 0, which is
     * also the header's position.
     */
    public Integer getAdapterVehiclePosition(final String deviceId) {
        return FluentIterable.from(vehicleList)
                .firstMatch(vehicle -> vehicle.getDeviceId().equals(deviceId))
                .transform(vehicle -> vehicleList.indexOf(vehicle) + 1)
                .or(0);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
}
