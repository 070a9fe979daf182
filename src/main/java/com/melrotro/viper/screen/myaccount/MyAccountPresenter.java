/*
 * Drives the account screen: it sends the username and full name to the view, builds account and
 * purchase web URLs sent with stored credentials, refreshes the vehicle list, and runs logout.
 * Logout is a chain: once the logout use case completes, a logged-out message goes to the watch,
 * and the view's logout runs whether that message completes or fails. A successful refresh hands
 * the list to the view, re-runs onStart so the rebuilt adapter gets the names again, and opens
 * creation for the first vehicle marked new to the account.
 */
package com.melrotro.viper.screen.myaccount;

import android.content.Context;

import com.melrotro.viper.interactor.subscriber.DefaultCompletableSubscriber;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.user.LogoutUseCase;
import com.melrotro.viper.interactor.usecase.user.SendMessageToWatchUseCase;
import com.melrotro.viper.interactor.usecase.vehicle.RefreshVehiclesListUseCase;
import com.melrotro.viper.manager.SessionManager;
import com.melrotro.viper.model.Region;
import com.melrotro.viper.model.SmartStartUrlProvider;
import com.melrotro.viper.model.object.User;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.UserStore;
import com.melrotro.viper.mvp.LoadDataBasePresenter;
import com.melrotro.viper.mvp.PerActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class MyAccountPresenter extends LoadDataBasePresenter<MyAccountView> {

  private static final long TIMEOUT_IN_SECONDS = 5;
  private final Context context;
  private final SendMessageToWatchUseCase sendMessageToWatchUseCase;
  private final RefreshVehiclesListUseCase refreshVehiclesListUseCase;
  private final SessionManager sessionManager;
  private final LogoutUseCase logoutUseCase;
  /**
   * Used only for the account URL. Purchase URLs take their region from the vehicle's config id
   * instead.
   */
  private final String phoneSimCountry;

  @Inject
  public MyAccountPresenter(Context context,
      SendMessageToWatchUseCase sendMessageToWatchUseCase,
      RefreshVehiclesListUseCase refreshVehiclesListUseCase,
      SessionManager sessionManager,
      LogoutUseCase logoutUseCase, @Named("phoneSimCountry") String phoneSimCountry) {
    this.context = context;
    this.sendMessageToWatchUseCase = sendMessageToWatchUseCase;
    this.refreshVehiclesListUseCase = refreshVehiclesListUseCase;
    this.sessionManager = sessionManager;
    this.logoutUseCase = logoutUseCase;
    this.phoneSimCountry = phoneSimCountry;
  }

  public void onStart() {
    String username = sessionManager.getUsername();
    withView(view -> view.showUsername(username));
    User user = UserStore.getInstance().get();
    // The first and last names are joined with one space. Java string concatenation renders a null
    // part as the text null.
    String fullName = user.getFirstName()+" "+user.getLastName();
    withView(view -> view.showFullName(fullName));
  }

  void onLogoutConfirmed() {
    subscribe(logoutUseCase, new LogoutSubscriber());
  }

  void onPurchaseClicked(Vehicle vehicle) {
    String purchaseUrl = getPurchaseUrl(vehicle, Region.fromConfigId(vehicle.getConfigId()));
    withView(view -> view.navigateToMyAccountWebView(purchaseUrl, sessionManager.getUsername(), sessionManager.getPassword() ));
  }

  public String getPurchaseUrl(Vehicle vehicle, Region region) {
    return SmartStartUrlProvider.vehicleUrl(region, vehicle.getDeviceId(), getPurchaseAction(vehicle));
  }

  /**
   * Checks run in order, so a monthly non-activated vehicle that is also within 60 days of expiry
   * gets "act", not "ren". Anything matching neither check gets "react".
   */
  public String getPurchaseAction(Vehicle vehicle) {
    if (vehicle.isMonthlyNonActivated()) {
      return "act";
    } else if (vehicle.isWithin60DaysToExpire()) {
      return "ren";
    } else {
      return "react";
    }
  }

  public void onManageAccountClicked() {
    withView(view -> view.navigateToManageMyAccount(SmartStartUrlProvider.accountUrl(phoneSimCountry), sessionManager.getUsername(), sessionManager.getPassword() ));
  }

  void onLogoutClicked() {
    withView(MyAccountView::showLogoutConfirmation);
  }

  void onRefreshClicked() {
    subscribe(refreshVehiclesListUseCase, new SingleSubscriber<List<? extends Vehicle>>() {
          @Override
          public void onSuccess(List<? extends Vehicle> vehicles) {
            // Unchecked cast from the use case's wildcard list to match the view's List<Vehicle>
            // parameter.
            withView(view -> view.updateVehiclesList((List<Vehicle>) vehicles));
            // Needed after updateVehiclesList because the new adapter starts without the username
            // and full name.
            MyAccountPresenter.this.onStart();
            // Only the first vehicle marked new opens the creation screen, and break stops the
            // search there.
            for (Vehicle vehicle : vehicles) {
              if (vehicle.isNewInAccount()) {
                withView(view -> view.goToNewVehicleActivity(vehicle));
                break;
              }
            }
          }

          @Override
          public void onError(Throwable throwable) {
            Timber.e(throwable, "Error getting the list of vehicles");
            withView(MyAccountView::showErrorRefreshingListVehicles);
          }
        });
  }

  private class LogoutSubscriber extends DefaultCompletableSubscriber {

    @Override
    public void onCompleted() {
      // prepare has to run before subscribe, so the use case knows the context, timeout and
      // message path it sends.
      sendMessageToWatchUseCase.prepare(context, TIMEOUT_IN_SECONDS, "/viper-user-logged-out");
      MyAccountPresenter.this.subscribe(sendMessageToWatchUseCase, new SendWatchMessageObservableSubscriber());
    }

    @Override
    public void onError(Throwable throwable) {
      // A failed logout is only logged, so the user stays on this screen still signed in.
      Timber.e(throwable, "Error trying to run user log out");
    }
  }

  private class SendWatchMessageObservableSubscriber extends DefaultObservableSubscriber<Boolean> {

    @Override
    public void onNext(Boolean messageSent) {
    }

    @Override
    public void onCompleted() {
      withView(MyAccountView::logout);
    }

    @Override
    public void onError(Throwable throwable) {
      // Logging out on error as well means a watch that can't be reached never blocks logout.
      withView(MyAccountView::logout);
    }
  }

}
