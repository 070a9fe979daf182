/*
 * Shows the logged-in account's vehicles in a list whose rows send manage-account, logout, refresh
 * and purchase taps to the injected presenter, and carries out the navigation and dialogs the
 * presenter asks for. onStart builds the list from stored vehicles, then lets the presenter push
 * the username and full name into that adapter. A refresh swaps in a new adapter holding the
 * fetched list. The tapped refresh button is kept so its disabled, spinning state can be undone on
 * success or failure. Coming back from the plan web screen with the plan request code starts
 * another refresh.
 */
package com.melrotro.viper.screen.myaccount;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.activity.RequestCode;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.screen.BaseToolbarActivity;
import com.melrotro.viper.screen.myaccount.adapter.MyAccountVehicleAdapter;
import com.melrotro.viper.utils.AnimationExtensionKt;
import com.melrotro.viper.view.CenterLayoutManager;
import com.melrotro.viper.widget.WidgetHelper;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

public class MyAccountActivity extends BaseToolbarActivity<MyAccountView, MyAccountPresenter> implements MyAccountView,
    InjectableActivity {

  /**
   * Replaced by a new instance on every successful refresh. It is null until setupRecyclerView
   * runs, so showUsername and showFullName only work after onStart has built it.
   */
  private MyAccountVehicleAdapter adapter;
  /**
   * The view last tapped through refreshClickListener. It stays null until the first tap, which is
   * why both result handlers check it before resetting it.
   */
  private View refreshButton;

  @Inject
  MyAccountPresenter presenter;

  @Inject
  SessionManager sessionManager;

  @BindView(R.id.my_account_vehicle_recycler_view)
  RecyclerView recyclerView;

  /**
   * Device id of the vehicle to scroll to when the list is built, handed to
   * getAdapterVehiclePosition in setupRecyclerView.
   */
  @Nullable
  String deviceId;

  /**
   * Disables and rotates the tapped button before asking for a refresh. The presenter answers
   * through updateVehiclesList or showErrorRefreshingListVehicles, and both re-enable the button.
   */
  private final View.OnClickListener refreshClickListener = button -> {
    refreshButton = button;
    startRefreshingState();
    presenter.onRefreshClicked();
  };

  @Override
  protected void onStart() {
    super.onStart();
    // The adapter must exist before presenter.onStart, because that call writes the username and
    // full name straight into it.
    setupRecyclerView(deviceId);
    presenter.onStart();
  }

  private void setupRecyclerView(String deviceId) {
    RecyclerView.LayoutManager layoutManager = new CenterLayoutManager(this);
    layoutManager.setAutoMeasureEnabled(true);
    // The first list comes from VehicleStore for the last logged-in account id. Fresh data only
    // arrives through a refresh.
    adapter = new MyAccountVehicleAdapter(
        VehicleStore.getDevicesAll(sessionManager.getLastUserLoggedInAccountId()),
        presenter::onManageAccountClicked,
        presenter::onLogoutClicked,
        refreshClickListener,
        presenter::onPurchaseClicked);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);

    // Looks up the row for deviceId and scrolls the layout manager to it once the adapter is
    // attached.
    int selectedVehiclePosition = adapter.getAdapterVehiclePosition(deviceId);
    layoutManager.smoothScrollToPosition(recyclerView, null, selectedVehiclePosition);
  }

  @Override
  public MyAccountPresenter createPresenter() {
    return presenter;
  }

  @Override
  public int getContentView() {
    return R.layout.activity_my_account;
  }

  @Override
  protected int getToolbarTitle() {
    return R.string.my_account;
  }

  @Override
  public void navigateToManageMyAccount(String url, String smartStartUsername, String smartStartPassword) {
    // Opens the account web page with the stored credentials as a plain navigation, so its return
    // triggers nothing here.
    navigate(state -> state.gotoWebViewActivity().titleId(R.string.my_account)
        .url(url)
        .username(smartStartUsername)
        .password(smartStartPassword).build());
  }

  @Override
  public void navigateToSelectPlan(Vehicle vehicle) {
    navigate(state -> state.gotoSelectPlanActivity()
        .deviceId(vehicle.getDeviceId())
        .build());
  }

  @Override
  public void navigateToMyAccountWebView(String url, String smartStartUsername, String smartStartPassword) {
    // Started for a result using the ADD_OR_RENEW_PLAN ordinal as request code. onActivityResult
    // compares against the same ordinal, so both sides stay matched if the enum is reordered.
    navigateForResult(RequestCode.ADD_OR_RENEW_PLAN.ordinal(),
        state -> state.gotoWebViewActivity().titleId(R.string.my_account)
            .url(url)
            .username(smartStartUsername)
            .password(smartStartPassword).build());
  }

  @Override
  public void logout() {
    // Finishing right after opening the splash screen removes this screen from the back stack once
    // logout is done.
    navigate(state -> state.gotoSplashScreenActivity().build(), true);
    finish();
  }

  @Override
  public void showLogoutConfirmation() {
    new AlertDialog.Builder(this)
        .setTitle(R.string.title_logout)
        .setMessage(R.string.logout_prompt)
        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
          // Starts the presenter's logout chain. The widget update runs right after that call, not
          // from the chain's completion.
          presenter.onLogoutConfirmed();
          WidgetHelper.updateWidget(this);
        })
        .setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss())
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show();
  }

  @Override
  public void updateVehiclesList(List<Vehicle> vehicles) {
    if (refreshButton != null) {
      resetRefreshButtonState();
    }
    // Builds a fresh adapter instead of updating the old one, so the username and full name are
    // not on it. The presenter's success path re-runs onStart to set them again.
    adapter = new MyAccountVehicleAdapter(
        vehicles,
        presenter::onManageAccountClicked,
        presenter::onLogoutClicked,
        refreshClickListener,
        presenter::onPurchaseClicked);
    recyclerView.setAdapter(adapter);
  }

  @Override
  public void showErrorRefreshingListVehicles() {
    if (refreshButton != null) {
      resetRefreshButtonState();
    }
    new AlertDialog.Builder(this)
        .setMessage(R.string.error_while_refreshing_vehicles)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
        .create()
        .show();
  }

  @Override
  public void goToNewVehicleActivity(@Nullable Vehicle newVehicle) {
    // A null vehicle is ignored, so no screen opens.
    if (newVehicle != null) {
      startActivity(Henson.with(this).gotoCreateNewVehicleActivity().deviceId(newVehicle.getDeviceId()).build());
    }
  }

  private void resetRefreshButtonState() {
    refreshButton.setEnabled(true);
    refreshButton.clearAnimation();
  }

  private void startRefreshingState() {
    refreshButton.setEnabled(false);
    AnimationExtensionKt.showInfiniteRotationAnimation(refreshButton);
  }

  @Override
  public void showUsername(String username) {
    adapter.setUsername(username);
  }

  @Override
  public void showFullName(String fullName) {
    adapter.setFullName(fullName);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not checked, so a cancelled web screen also leads to a refresh.
    if( requestCode==RequestCode.ADD_OR_RENEW_PLAN.ordinal()) {
      // update vehicles after a new plan has been added/renewed through the web screen
      presenter.onRefreshClicked();
    }
  }
}
