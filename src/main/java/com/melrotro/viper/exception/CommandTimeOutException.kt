package com.melrotro.viper.exception

import com.melrotro.viper.manager.command.VehicleCommand
import com.melrotro.viper.model.`object`.Vehicle

/**
 * The DS4 did not answer a command in time.
 */
class CommandTimeOutException(val vehicle: Vehicle, val command: VehicleCommand) :
        Exception("Command [$command] timed out for vehicle [$vehicle].")
