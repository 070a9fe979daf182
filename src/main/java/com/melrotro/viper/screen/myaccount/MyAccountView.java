/*
 * Lists the calls the account screen takes from its presenter: navigation to the account web page,
 * plan web page, plan selection and new-vehicle screens, logout, the logout and refresh-error
 * dialogs, and updates to the vehicle list and displayed names.
 */
package com.melrotro.viper.screen.myaccount;

import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.mvp.BaseView;

import java.util.List;

import javax.annotation.Nullable;

public interface MyAccountView extends BaseView {

  void navigateToManageMyAccount(String url, String smartStartUsername, String smartStartPassword);

  void navigateToSelectPlan(Vehicle vehicle);

  void navigateToMyAccountWebView(String url, String smartStartUsername, String smartStartPassword);

  void logout();

  void showLogoutConfirmation();

  void updateVehiclesList(List<Vehicle> vehicles);

  void showErrorRefreshingListVehicles();

  /**
   * Null is allowed here, and MyAccountActivity then opens nothing.
   */
  void goToNewVehicleActivity(@Nullable Vehicle newVehicle);

  void showUsername(String username);

  void showFullName(String fullName);
}
