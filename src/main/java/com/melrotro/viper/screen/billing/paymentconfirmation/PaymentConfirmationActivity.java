/*
 * Hosts the payment confirmation screen. The base class takes its presenter from createPresenter,
 * which only returns the injected field, so it yields null if injection has not yet run.
 */
package com.melrotro.viper.screen.billing.paymentconfirmation;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.mvp.BaseActivity;

import javax.inject.Inject;

public class PaymentConfirmationActivity extends BaseActivity<PaymentConfirmationView, PaymentConfirmationPresenter> implements InjectableActivity {
    @Inject
    PaymentConfirmationPresenter presenter;


    @Override
    public PaymentConfirmationPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_payment_confirmation;
    }
}
