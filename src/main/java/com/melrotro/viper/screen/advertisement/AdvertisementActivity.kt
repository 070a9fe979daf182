/*
 * Shows one advertisement loaded by the presenter and reports what happens to it back through the
 * presenter. onCreate starts the load, and showAdvertisement fills the image and button text, then
 * marks the campaign target dismissed. The close and button handlers each send a result, and both
 * finish the screen. The button handler also opens the advertisement's action URL in a web view
 * before finishing.
 */
package com.melrotro.viper.screen.advertisement

import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView

import com.melrotro.viper.R
import com.melrotro.viper.activity.InjectableActivity
import com.melrotro.viper.model.`object`.Advertisement
import com.melrotro.viper.mvp.BaseActivity
import com.melrotro.viper.navigation.Henson

import javax.inject.Inject

class AdvertisementActivity : BaseActivity<AdvertisementView, AdvertisementPresenter>(),
    AdvertisementView, InjectableActivity {

    @Inject
    lateinit var advertisementPresenter: AdvertisementPresenter

    /**
     * Set only in showAdvertisement. Both click handlers check that it is set before reading it.
     */
    lateinit var advertisement: Advertisement

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter field must already be injected at this point; the loaded advertisement
        // arrives later through showAdvertisement.
        advertisementPresenter.loadAdvertisement()
    }

    override fun getContentView(): Int = R.layout.activity_advertisement

    override fun createPresenter(): AdvertisementPresenter = advertisementPresenter

    override fun showAdvertisement(advertisement: Advertisement) {
        this.advertisement = advertisement
        findViewById<ImageView>(R.id.background).setImageURI(Uri.parse(advertisement.image))
        val button = findViewById<Button>(R.id.advertisementButton)
        button.text = advertisement.actionButtonText
        // Dismissal is reported as soon as the ad is displayed, before any user action.
        advertisementPresenter.dismissAdvertisement(advertisement.campaignTargetId)
    }

    fun onCloseButtonClick() {
        if (::advertisement.isInitialized) advertisementPresenter.closeAdvertisement(advertisement.campaignTargetId)
        finish()
    }

    fun onAdvertisementButtonClick() {
        if (!::advertisement.isInitialized) return
        advertisementPresenter.openAdvertisement(advertisement.campaignTargetId)
        startActivity(Henson.with(this)
                .gotoWebViewActivity()
                .titleId(R.string.app_brand_name)
                .url(advertisement.action)
                .build())
        // Finishing after starting the web view drops this screen from the back stack.
        finish()
    }
}
