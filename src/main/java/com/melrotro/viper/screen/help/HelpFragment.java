/*
 * Shows the help screen and maps each section to an action: replaying the dashboard tutorial,
 * reporting an issue, dialing support, opening support and legal pages in a web view, and copying
 * the push token. newInstance stores an optional device id in the arguments, and onResume reads it
 * into currentDeviceId. That id decides whether the tutorial section shows, which help-screen flag
 * is reset, and whether issue reporting opens an activity or an in-place fragment. Views and the
 * version format string are bound in onCreateView, so onResume and every click handler depend on
 * that having run.
 */
package com.melrotro.viper.screen.help;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melrotro.viper.R;
import com.melrotro.viper.fragment.BaseFragment;
import com.melrotro.viper.fragment.FragmentInjectable;
import com.melrotro.viper.fragment.ReportIssueFragment;
import com.melrotro.viper.model.object.Vehicle;
import com.melrotro.viper.model.store.VehicleStore;
import com.melrotro.viper.navigation.Henson;
import com.melrotro.viper.repository.preferences.DashboardPreferenceRepository;

import javax.inject.Inject;

public class HelpFragment extends BaseFragment implements FragmentInjectable {

    @BindView(R.id.help_tutorial_linear_layout)
    ViewGroup tutorial;

    @BindView(R.id.help_version_number_text_view)
    TextView appVersionTextView;

    @BindView(R.id.copyPushTokenToClipboardTextView)
    TextView copyNotificationToken;

    @Inject
    DashboardPreferenceRepository dashboardPreferenceRepository;

    /**
     * Read from the arguments on each resume. When arguments exist it is never null afterwards,
     * and an empty string means no device.
     */
    private String currentDeviceId;
    @BindString(R.string.help_section_version)
    String appVersionFormat;

    /**
     * A null deviceId is stored as is. onResume turns it into an empty string, because
     * Bundle.getString with a default returns the default for a null value.
     */
    public static HelpFragment newInstance(@Nullable String deviceId) {
        Bundle bundle = new Bundle();

        bundle.putString("device_id_extra", deviceId);

        HelpFragment helpFragment = new HelpFragment();
        helpFragment.setArguments(bundle);

        return helpFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);

        // Binds the views and the version format string; it must precede any access to them below
        // or in the click handlers.
        ButterKnife.bind(this, view);

        // The push token copy row starts hidden on every inflation.
        copyNotificationToken.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The text update runs only while the fragment is attached to an activity.
        if (isAdded()) {
            // Fills the format with a fixed version name and build number. Its placeholders must
            // take a string followed by an integer, or String.format throws.
            appVersionTextView.setText(String.format(appVersionFormat, "5.3.4", 410));
        }

        Bundle bundle = getArguments();

        if (bundle != null) {
            currentDeviceId = bundle.getString("device_id_extra", "");
            // The tutorial can be replayed only for a known device. An empty id, such as one from
            // newInstance(null), hides it.
            tutorial.setVisibility(TextUtils.isEmpty(currentDeviceId) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.help_tutorial_linear_layout)
    public void onTutorialSectionClick() {
        // Sets the helpmap flag in the private credentials preferences. apply writes to disk
        // asynchronously, but the in-memory value is visible at once to the dashboard started
        // below.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("credentials", Activity.MODE_PRIVATE).edit();
        editor.putBoolean("helpmap", true);
        editor.apply();
        // Resets the matching dashboard's shown flag before the dashboard starts, so that
        // dashboard displays its help screen again.
        showAgainCurrentDashboardHelpScreen();

        Intent intent = Henson.with(getActivity())
                              .gotoDashboardActivity()
                              .build();

        // CLEAR_TOP removes any activities above an existing dashboard in the task instead of
        // stacking another on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        // Finishes the host activity, so going back does not return to help.
        getActivity().finish();
    }

    private void showAgainCurrentDashboardHelpScreen() {
        // Picks the flag to reset. A power sport device comes first. Next is a device whose
        // isViperConnectStandAlone is true and isBluetoothVehicleLinked is false. Otherwise the
        // choice follows the dashboard preference.
        Vehicle device = VehicleStore.getDeviceById(currentDeviceId);

        if (device != null && device.isPowerSport()) {
            dashboardPreferenceRepository.editPowerSportDashboardHelpScreenShown(false);
        } else if (device != null && device.isViperConnectStandAlone() && !device.isBluetoothVehicleLinked()) {
            dashboardPreferenceRepository.editViperConnectStandaloneDashboardHelpScreenShown(false);
        } else {
            // A null device also lands here. Any preference other than classic, map or security,
            // including modern, resets the modern dashboard's flag.
            switch (dashboardPreferenceRepository.getDashboardPreference()) {
                case CLASSIC:
                    dashboardPreferenceRepository.editClassicDashboardHelpScreenShown(false);
                    break;
                case MAP:
                    dashboardPreferenceRepository.editMapDashboardHelpScreenShown(false);
                    break;
                case SECURITY:
                    dashboardPreferenceRepository.editSecurityDashboardHelpScreenShown(false);
                    break;
                default:
                    dashboardPreferenceRepository.editModernDashboardHelpScreenShown(false);
                    break;
            }
        }
    }

    @OnClick(R.id.help_report_issue_linear_layout)
    public void onReportIssueSectionClick() {
        // Without a device id, the report form opens as a fragment inside this screen; with one, a
        // separate activity receives the id.
        if (TextUtils.isEmpty(currentDeviceId)) {
            addFragment(new ReportIssueFragment());
        } else {
            startActivity(Henson.with(getActivity())
                                .gotoReportIssueActivity()
                                .deviceId(currentDeviceId)
                                .build());
        }
    }

    private void addFragment(Fragment fragment) {
        FragmentActivity activity = getActivity();
        // Only a HelpActivity host can take the fragment; any other host ignores the request
        // silently.
        if (activity instanceof HelpActivity) {
            ((HelpActivity) activity).addFragment(fragment);
        }
    }

    @OnClick(R.id.help_contact_phone_number_text_view)
    public void onPhoneNumberClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed. The
        // tel: URI is built from the phone number string resource.
        intent.setData(Uri.parse("tel:" + getString(R.string.help_section_phone_number)));
        startActivity(intent);
    }

    @OnClick(R.id.help_product_support_linear_layout)
    public void onProductSupportSectionClick() {
        navigateToWebView(R.string.help_section_product_support, "https://www.vehicle-remote.example/support/");
    }

    @OnClick(R.id.help_privacy_policy_text_view)
    public void onPrivacyPolicyClick() {
        navigateToWebView(R.string.help_section_privacy_policy, "https://www.vehicle-remote.example/legal/privacy/");
    }

    @OnClick(R.id.help_terms_of_use_text_view)
    public void onTermsOfUseClick() {
        navigateToWebView(R.string.help_section_terms_of_use, "https://www.vehicle-remote.example/legal/terms/");
    }

    @OnClick(R.id.copyPushTokenToClipboardTextView)
    public void copyPushTokenToClipboardTextViewClick() {
        // Copies the current Firebase instance token to the clipboard with the label Push Token
        // and confirms with a short toast.
        String token = FirebaseInstanceId.getInstance().getToken();
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Push Token", token);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "Push copied to Clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by the support and legal handlers. It opens the web view activity with a string
     * resource id as its title and the given URL.
     */
    private void navigateToWebView(int resId, String url) {
        startActivity(Henson.with(getActivity())
                            .gotoWebViewActivity()
                            .titleId(resId)
                            .url(url)
                            .build());
    }
}
