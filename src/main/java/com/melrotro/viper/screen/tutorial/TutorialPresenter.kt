package com.melrotro.viper.screen.tutorial

import com.melrotro.viper.mvp.BasePresenter
import com.melrotro.viper.mvp.PerActivity

import javax.inject.Inject

/**
 * The tutorial has no events of its own for a presenter to handle: the activity pages through the
 * videos itself.
 */
@PerActivity
class TutorialPresenter @Inject constructor() : BasePresenter<TutorialView>()
