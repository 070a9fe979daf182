/*
 * Enumerates dashboard kinds, each with a numeric id, and resolves a constant from its name or its
 * id, throwing IllegalArgumentException when nothing matches.
 */
package com.melrotro.viper.constants

enum class Dashboard constructor(val id: Int) {
    NONE(-1),
    MODERN(0),
    CLASSIC(1),
    MAP(2),
    SECURITY(3);

    companion object {

        /**
         * Name lookup is case-sensitive.
         */
        fun from(name: String): Dashboard = try {
            valueOf(name)
        } catch (e: Exception) {
            throw IllegalArgumentException("The dashboard enum does not exists for the string: [$name].")
        }

        fun from(id: Int): Dashboard = values().firstOrNull { it.id == id }
                ?: throw IllegalArgumentException("The dashboard enum does not exists for int: [$id].")
    }
}
