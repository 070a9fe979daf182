/*
 * Drives the classic dashboard screen: it inflates its layout, adapts the smart start button to
 * 480x800 displays, and shows or hides the aux controls for the current vehicle on each resume.
 * Each button click maps to a VehicleCommand, which runs through the inherited executeCommand
 * together with the matching ProgressButton. Command progress and results from CommandManager come
 * back through handleCommandInProgress and handleCommandResult. Both filter by device id and
 * animate the button that getProgressButton picks. The view references are released in
 * onDestroyView.
 */
package com.melrotro.viper.fragment.dashboard;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrotro.viper.R;
import com.melrotro.viper.manager.CommandManager;
import com.melrotro.viper.manager.command.VehicleCommand;
import com.melrotro.viper.shared.SharedUtils;
import com.melrotro.viper.utils.ViewUtils;
import com.melrotro.viper.view.common.ProgressButton;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DashboardClassicFragment extends DashboardStandardBaseFragment {
  /**
   * Serves START commands through startCommand and is also the button resized for small screens in
   * onActivityCreated.
   */
  ProgressButton smartstartButton;

  ProgressButton unlockButton;

  ProgressButton lockButton;

  ProgressButton trunkButton;

  ProgressButton panicButton;

  ProgressButton aux1Button;

  ProgressButton aux2Button;

  ProgressButton mapButton;

  TextView aux1NameTextView;

  TextView aux2NameTextView;

  View aux1View;

  View aux2View;

  Space aux1Space;

  Space aux2Space;

  Space mapSpacer;

  LinearLayout mapOptionLayout;

  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_dashboard_classic, container, false);
    // Bound here and released in onDestroyView, so the view references do not outlive the view.
    unbinder = ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Only an exact 480 by 800 pixel size matches. Any other size, including 800 wide by 480 high,
    // keeps the button size from the layout.
    DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Shrink the smart start button on 480x800 screens
    if (metrics.heightPixels == 800 && metrics.widthPixels == 480) {
      // Width and height both come from one dimension, so the button stays square. Its icon is
      // adjusted after the new size is applied.
      int squareSize = getResources().getDimensionPixelSize(R.dimen.smart_start_small_size);
      LinearLayout.LayoutParams smartstartLayoutParams
          = new LinearLayout.LayoutParams(squareSize, squareSize);
      smartstartLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      smartstartButton.setLayoutParams(smartstartLayoutParams);
      smartstartButton.adjustIconSizeForSmallView();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Without a vehicle the method returns early, so the buttons and aux rows keep whatever state
    // they had.
    if (vehicle == null) return;

    // Only the five core command buttons receive the one-way flag here. The aux and map buttons
    // are not passed to this call.
    ViewUtils.setProgressButtonsAsNoResult(vehicle.isOneWayPlan(), smartstartButton, unlockButton,
        lockButton, trunkButton, panicButton);

    if (vehicle.isOneWayPlan()) {
      // A one-way plan hides both aux rows and their spacers, whatever the aux enabled flags say.
      ViewUtils.setViewsVisibility(false, aux1View, aux1Space, aux2View, aux2Space);
    } else {
      ViewUtils.setViewsVisibility(vehicle.isAux1Enabled(), aux1View, aux1Space);
      // A blank name leaves the text view unchanged, so the label already shown stays.
      if (StringUtils.isNotBlank(vehicle.getAux1Name())) {
        aux1NameTextView.setText(vehicle.getAux1Name());
      }

      ViewUtils.setViewsVisibility(vehicle.isAux2Enabled(), aux2View, aux2Space);
      if (StringUtils.isNotBlank(vehicle.getAux2Name())) {
        aux2NameTextView.setText(vehicle.getAux2Name());
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Setting unbinder to null stops onDestroy from unbinding a second time.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Runs only when onDestroyView has not already released the bindings and cleared the field.
    if (unbinder != null) unbinder.unbind();
  }

  void didClickSmartstart() {
    startCommand();
  }

  @Override
  protected void startCommand() {
    // START always uses the smart start button, so handleCommandInProgress later finds the same
    // button through getProgressButton.
    executeCommand(VehicleCommand.START, smartstartButton);
  }

  @Override
  protected void onPollCommandStarting(VehicleCommand command) {
    // Any poll command that starts triggers stopCommand, whichever command is being polled.
    stopCommand();
  }

  void didClickLock() {
    executeCommand(VehicleCommand.LOCK, lockButton);
  }

  void didClickUnlock() {
    executeCommand(VehicleCommand.UNLOCK, unlockButton);
  }

  void didClickTrunk() {
    // This check runs before the dialog, so no confirmation appears when a command cannot run now.
    // The trunk command itself is sent only from the dialog's positive callback.
    if (!canExecuteCommand()) return;

    SharedUtils.showConfirmationDialog(getActivity(),
        R.string.open_trunk_title, R.string.open_trunk_prompt,
        (dialog, which) -> executeCommand(VehicleCommand.TRUNK, trunkButton), null);
  }

  void didClickPanic() {
    executeCommand(VehicleCommand.PANIC, panicButton);
  }

  void didClickAux1() {
    executeCommand(VehicleCommand.AUX1, aux1Button);
  }

  void didClickAux2() {
    executeCommand(VehicleCommand.AUX2, aux2Button);
  }

  void didClickMap() {
    startMapActivity();
  }

  @Override
  void handleCommandInProgress(CommandManager.CommandState commandState) {
    // States for other devices are ignored. This line reads vehicle, so vehicle must be set before
    // command updates arrive.
    if (!commandState.deviceId.equals(vehicle.getDeviceId())) return;
    ProgressButton progressButton = getProgressButton(commandState.vehicleCommand);
    if (progressButton != null) progressButton.startAnimating();
  }

  @Override
  void handleCommandResult(CommandManager.CommandState commandState) {
    if (!commandState.deviceId.equals(vehicle.getDeviceId())) return;
    ProgressButton progressButton = getProgressButton(commandState.vehicleCommand);
    // stopAnimating receives true only when state equals 1; any other value passes false.
    if (progressButton != null)
      progressButton.stopAnimating(commandState.state == 1);
  }

  private ProgressButton getProgressButton(VehicleCommand vehicleCommand) {
    // Commands without a case here, MAP among them, return null, and both handlers then skip the
    // animation.
    switch (vehicleCommand) {
      case START:
        return smartstartButton;
      case LOCK:
        return lockButton;
      case UNLOCK:
        return unlockButton;
      case AUX1:
        return aux1Button;
      case AUX2:
        return aux2Button;
      case PANIC:
        return panicButton;
      case TRUNK:
        return trunkButton;
      default:
        return null;
    }
  }

  @Override
  public List<View> getViewsLocation() {
    // Copies the base list into a new list before adding to it, then appends six views in a fixed
    // order after the base entries.
    List<View> list = new ArrayList<>(super.getViewsLocation());
    list.add(bluetoothIcon);
    list.add(alertsButton);
    list.add(smartstartButton);
    list.add(lockButton);
    list.add(panicButton);
    list.add(mapButton);
    return list;
  }
}
