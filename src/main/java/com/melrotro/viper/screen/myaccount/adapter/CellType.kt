/*
 * Two cell kinds, rebuilt from an ordinal; an out-of-range ordinal throws.
 */
package com.melrotro.viper.screen.myaccount.adapter

enum class CellType {
    HEADER, ITEM;

    companion object {

        fun fromOrdinal(ordinal: Int): CellType {
            return CellType.values()[ordinal]
        }
    }
}
