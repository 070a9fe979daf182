/*
 * Shows a power sport vehicle's starter and power-save status and refreshes it on request. View
 * creation binds the layout and fills in the status timestamp and last-command text from the
 * inherited `vehicle`. A get-status click shows the loading state and runs the partial status use
 * case. That use case's subscriber stores each emitted PowerSportStatus in a field and renders it
 * in onFinish, which also stops the progress indicator. Only D2D devices are handled, and
 * onDestroy unsubscribes the use case before releasing the view bindings.
 */
package com.melrotro.viper.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrotro.viper.R;
import com.melrotro.viper.interactor.subscriber.DefaultObservableSubscriber;
import com.melrotro.viper.interactor.usecase.backend.colt.alerts.powersport.FetchPartialPowerSportStatusUseCase;
import com.melrotro.viper.interfaces.DeviceProtocol;
import com.melrotro.viper.manager.LoginManager;
import com.melrotro.viper.model.LastCommand;
import com.melrotro.viper.model.PowerSportStatus;
import com.melrotro.viper.notification.model.AlertType;

import javax.inject.Inject;

import timber.log.Timber;

import static com.melrotro.viper.interfaces.DeviceProtocol.D2D;
import static com.melrotro.viper.notification.model.AlertType.POWER_SPORT_STARTER_DISABLE_ACTIVATED;
import static com.melrotro.viper.utils.LastCommandText.forVehicleStatus;

public class PowerSportStatusFragment
        extends AbstractStatusFragment
        implements FragmentInjectable
{
    @BindView(R.id.power_sport_status_starter_text)
    TextView starterTextView;

    @BindView(R.id.power_sport_status_power_save_text)
    TextView powerSaveTextView;

    @BindView(R.id.last_get_status_timestamp_text_view)
    TextView statusLastUpdateTextView;

    @Inject
    LoginManager loginManager;

    @Inject
    FetchPartialPowerSportStatusUseCase fetchPartialPowerSportStatusUseCase;

    private Unbinder unbinder;

    /**
     * Latest status received in onNext and read back in onFinish; it stays null until the first
     * emission arrives.
     */
    private PowerSportStatus powerSportStatus;

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable
                    ViewGroup container,
            @Nullable
                    Bundle savedInstanceState)
    {
        View root = inflateRootView(
                inflater,
                container,
                R.layout.fragment_vehicle_status_power_sport);
        // The Unbinder is kept so onDestroy can null the bound views; the matching ViewBinding
        // class assigns and clears them.
        unbinder = ButterKnife.bind(this, root);

        // Filled at creation so the stored timestamp and last command are visible before any new
        // fetch.
        updateGetStatusTimestamp();
        setupLastCommand();

        return root;
    }

    private void setupLastCommand()
    {
        // The last command is derived from the inherited vehicle, and the status text is built
        // from both.
        LastCommand lastCommand = LastCommand.fromVehicle(vehicle);
        String lastCommandStatus = forVehicleStatus(getContext(), vehicle, lastCommand);
        lastCommandTv.setText(lastCommandStatus);
    }

    @Override
    protected void onGetStatusClick()
    {
        // The base click handling runs first, then the loading state is shown before the
        // asynchronous fetch; onFinish later calls stopProgress.
        super.onGetStatusClick();
        setLoadingStatus();
        fetchPowerSportStatus();
    }

    @Override
    protected boolean isHandledDeviceProtocol(DeviceProtocol deviceProtocol)
    {
        // Any protocol other than D2D is reported as not handled by this fragment.
        return deviceProtocol == D2D;
    }

    private void fetchPowerSportStatus()
    {
        // Each call prepares the use case for the current vehicle and subscribes a fresh
        // subscriber.
        fetchPartialPowerSportStatusUseCase.prepare(vehicle)
                .execute(getLastStarterEventSubscriber());
    }

    @NonNull
    private DefaultObservableSubscriber<PowerSportStatus> getLastStarterEventSubscriber()
    {
        return new DefaultObservableSubscriber<PowerSportStatus>()
        {
            @Override
            public void onNext(PowerSportStatus powerSportStatus)
            {
                // The qualified name is needed because the parameter shadows the fragment's field
                // of the same name.
                PowerSportStatusFragment.this.powerSportStatus = powerSportStatus;
            }

            @Override
            public void onError(Throwable e)
            {
                // Errors are only logged here, so the status views keep their previous text.
                Timber.e(e, "Error while getting the last starter event for the PowerSport.");
            }

            @Override
            public void onFinish()
            {
                // Rendering happens once per fetch, from the value stored by the most recent
                // onNext.
                updateStarterStatus(powerSportStatus.getAlertType());
                updatePowerSaveStatus(powerSportStatus.isAsleep());
                setStatusLastUpdateTimestampText();
                stopProgress();
            }
        };
    }

    private void updateStarterStatus(AlertType alertType)
    {
        // Only the starter-disable-activated alert shows "disabled"; every other alert type,
        // including null, shows "enabled".
        if (alertType == POWER_SPORT_STARTER_DISABLE_ACTIVATED)
        {
            starterTextView.setText(R.string.status_starter_disabled);
        }
        else
        {
            starterTextView.setText(R.string.status_starter_enabled);
        }
    }

    private void updatePowerSaveStatus(Boolean value)
    {
        // `!value` unboxes the Boolean, so value must be non-null; true means power save is
        // active.
        if (!value)
        {
            powerSaveTextView.setText(R.string.status_power_save_not_active);
        }
        else
        {
            powerSaveTextView.setText(R.string.status_power_save_active);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The use case is unsubscribed first, then unbind nulls the three bound TextViews together
        // with the inherited bound views.
        fetchPartialPowerSportStatusUseCase.unsubscribe();
        unbinder.unbind();
    }
}
