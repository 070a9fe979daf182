package com.melrotro.viper.screen.tutorial

import com.melrotro.viper.mvp.BaseView

/**
 * TutorialActivity implements it; the pager and videos are driven by the activity itself.
 */
interface TutorialView : BaseView
