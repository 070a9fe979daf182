/*
 * Maps a whole-degree compass angle to one of eight directions, each holding a string resource id
 * for display; callers get a Direction from getDirectionFromAngle and then read its stringId.
 */
package com.melrotro.viper.manager

import com.melrotro.viper.R

/**
 * Mapping of angle of direction units to displayable strings for the user.
 */
enum class Direction(val stringId: Int) {
    NORTH(R.string.cardinal_direction_north),
    NORTHEAST(R.string.cardinal_direction_northeast),
    EAST(R.string.cardinal_direction_east),
    SOUTHEAST(R.string.cardinal_direction_southeast),
    SOUTH(R.string.cardinal_direction_south),
    SOUTHWEST(R.string.cardinal_direction_southwest),
    WEST(R.string.cardinal_direction_west),
    NORTHWEST(R.string.cardinal_direction_northwest);

    companion object {
        fun getDirectionFromAngle(angle: Int): Direction {
            // Each direction covers a 45-degree sector centred on its heading, so 100 falls in
            // 68..112 and gives EAST, while NORTH wraps across zero; any angle outside 0..359,
            // such as 360 or -10, takes the else branch and also gives NORTH.
            return when (angle) {
                in 0..22,
                in 338..359 -> NORTH
                in 23..67 -> NORTHEAST
                in 68..112 -> EAST
                in 113..157 -> SOUTHEAST
                in 158..202 -> SOUTH
                in 203..247 -> SOUTHWEST
                in 248..292 -> WEST
                in 293..337 -> NORTHWEST
                else -> NORTH
            }
        }
    }
}
