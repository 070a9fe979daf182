/*
 * Hosts the promo code screen under a toolbar base class. The injected presenter is handed over by
 * createPresenter, getContentView names the layout, and getToolbarTitle gives the title as a
 * string resource id, not as text.
 */
package com.melrotro.viper.screen.billing.promocode;

import com.melrotro.viper.R;
import com.melrotro.viper.activity.InjectableActivity;
import com.melrotro.viper.screen.BaseToolbarActivity;

import javax.inject.Inject;

public class PromoCodeActivity extends BaseToolbarActivity<PromoCodeView, PromoCodePresenter> implements InjectableActivity {
    @Inject
    PromoCodePresenter presenter;


    @Override
    public PromoCodePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_promo_code;
    }

    @Override
    protected int getToolbarTitle() {
        return R.string.promo_code_title;
    }
}
