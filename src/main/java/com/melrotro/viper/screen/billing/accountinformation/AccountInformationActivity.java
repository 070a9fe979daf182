/*
 * Hosts the account information screen on the MVP base class. createPresenter returns the field
 * filled by javax.inject injection, so injection must run before the base class asks for it.
 * getContentView supplies the layout.
 */
package com.melrotro.viper.screen.billing.accountinformation;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.mvp.BaseActivity;

import javax.inject.Inject;

public class AccountInformationActivity extends BaseActivity<AccountInformationView, AccountInformationPresenter> implements InjectableActivity {
    @Inject
    AccountInformationPresenter presenter;

    @Override
    public AccountInformationPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_information;
    }
}
