/*
 * Lists the supported brands, each with a display name, toolbar logo drawable and logo height, and
 * looks a brand up by name. fromName compares names case-insensitively and never fails: an empty
 * or unknown name falls back to DIRECTED.
 */
package com.melrotro.viper.utils

import com.melrotro.viper.R

/**
 * Logo heights used by the brand entries below (top level: enum entries can't read their companion).
 */
const val MEDIUM_TOOLBAR_LOGO_HEIGHT = 25
const val DEFAULT_TOOLBAR_LOGO_HEIGHT = 20
const val LARGE_TOOLBAR_LOGO_HEIGHT = 30

/**
 * Implements BrandInterface through constructor properties, so each entry supplies its own name,
 * logo and height.
 */
enum class Brand(override val brandName: String, override val drawableResourceId: Int, override val height: Int) : BrandInterface {
    DIRECTED("Directed", R.drawable.ic_toolbar_logo_default, DEFAULT_TOOLBAR_LOGO_HEIGHT),
    ASTRO_START("Astrostart", R.drawable.ic_toolbar_logo_astro_start, MEDIUM_TOOLBAR_LOGO_HEIGHT),
    AUTO_MATE("Automate", R.drawable.ic_toolbar_logo_auto_mate, DEFAULT_TOOLBAR_LOGO_HEIGHT),
    CLIFFORD("Clifford", R.drawable.ic_toolbar_logo_clifford, MEDIUM_TOOLBAR_LOGO_HEIGHT),
    PYTHON("Python", R.drawable.ic_toolbar_logo_python, MEDIUM_TOOLBAR_LOGO_HEIGHT),
    AUTO_START("Autostart", R.drawable.ic_toolbar_logo_auto_start, DEFAULT_TOOLBAR_LOGO_HEIGHT),
    PRO_START("ProStart", R.drawable.ic_toolbar_logo_pro_start, LARGE_TOOLBAR_LOGO_HEIGHT),
    ORBIT("Orbit", R.drawable.ic_toolbar_logo_orbit, DEFAULT_TOOLBAR_LOGO_HEIGHT);

    companion object {
        /**
         * Lowercases both sides, so "prostart" and "PROSTART" both return PRO_START; the first
         * match in declaration order wins.
         */
        fun fromName(name: String) : Brand {
            Brand.values().forEach {
                if (it.brandName.toLowerCase() == name.toLowerCase()) {
                    return it
                }
            }
            return DIRECTED
        }
    }

}
