/*
 * Names the four sides a compound drawable can take, and the constants' order serves as an array
 * index.
 */
package com.melrotro.viper.view.widget

enum class DrawablePosition { START, TOP, END, BOTTOM }
