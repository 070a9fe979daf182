package com.melrotro.viper.fragment.viperconnect;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrotro.viper.R;

/**
 * Adds the connection screen's cancel click on top of the views already bound by the installation
 * binding; retry gets its listener from the screen itself.
 */
public final class ConnectToDs4Fragment_ViewBinding extends ViperConnectInstallationFragment_ViewBinding {
  private ConnectToDs4Fragment target;

  private View cancelButtonView;

  public ConnectToDs4Fragment_ViewBinding(final ConnectToDs4Fragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelButton, "method 'handleCancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;

    super.unbind();
  }
}
