/*
 * Hosts the report-issue fragment inside the horizontal-scroll activity, with a titled toolbar
 * whose back arrow closes the screen. The fragment receives the inherited device id in its
 * arguments. After creation, every view in the content tree that is not an EditText hides the soft
 * keyboard when touched.
 */
package com.melrotro.viper.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melrotro.viper.fragment.ReportIssueFragment;
import com.melrotro.viper.utils.AppUtils;

public class ReportIssueActivity extends HorizontalScrollViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, which avoids a duplicate.
        if (savedInstanceState == null) {
            ReportIssueFragment reportIssueFragment = new ReportIssueFragment();
            Bundle args = new Bundle();
            args.putString("device_id_extra", deviceId);
            reportIssueFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, reportIssueFragment).commit();
        }

        toolbarVehicleName.setVisibility(View.GONE);
        View root = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        // Posting defers the walk until after onCreate, when the content view's children are in
        // place.
        root.post(() -> hideKeyboardSetup(root));
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        TextView toolbarTitle = toolbar.findViewById(com.directed.android.smartstart.R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(com.melrotro.viper.R.string.report_issue_title));
        toolbar.setNavigationIcon(com.melrotro.viper.R.drawable.ic_action_back_branded);
        toolbar.setNavigationOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        swapOutFragment();
    }

    /**
     * Overridden as a no-op, so the `onResume` call does not swap out the report-issue fragment.
     */
    @Override
    protected void swapOutFragment() {
        //Do nothing.
    }

    public String getDeviceId_2() {
        return deviceId;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void hideKeyboardSetup(View view) {
        if (!(view instanceof EditText)) {
            // Returning false lets the touch go on to the view's own handling after the keyboard
            // is hidden.
            view.setOnTouchListener((v, event) -> {
                AppUtils.hideSoftKeyboard(ReportIssueActivity.this);
                return false;
            });
        }

        // Walks the whole subtree depth-first, so every nested non-EditText view gets the listener
        // as well.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                hideKeyboardSetup(innerView);
            }
        }
    }
}
