/*
 * Declares an activity-scoped Dagger subcomponent that supplies ViperConnectInstallationModule
 * bindings to the Viper Connect installation, menu and device-test activities and their fragments.
 * A parent component hands out the Builder. Callers pass the module to it, call build, and then
 * call the inject overload that matches the screen before that screen uses its injected members.
 * Because of the PerActivity scope, each scoped binding lives as long as one built component
 * instance.
 */
package com.melrotro.viper.dependencies.component

import com.melrotro.viper.activity.viperConnect.ViperConnectDeviceTestActivity
import com.melrotro.viper.activity.viperConnect.ViperConnectInstallationActivity
import com.melrotro.viper.activity.viperConnect.ViperConnectMenuActivity
import com.melrotro.viper.dependencies.module.ViperConnectInstallationModule
import com.melrotro.viper.fragment.ds4pairinginstructions.Ds4PairingInstructionsViperConnectFragment
import com.melrotro.viper.fragment.viperconnect.AirIdInfoInfoFragment
import com.melrotro.viper.fragment.viperconnect.AirIdInfoManuallyFragment
import com.melrotro.viper.fragment.viperconnect.ConnectToDs4Fragment
import com.melrotro.viper.fragment.viperconnect.DeviceAvailableFragment
import com.melrotro.viper.fragment.viperconnect.Ds4ConfirmationFragment
import com.melrotro.viper.fragment.viperconnect.Ds4PhonePairingFragment
import com.melrotro.viper.fragment.viperconnect.Ds4SearchFragment
import com.melrotro.viper.fragment.viperconnect.ExistingDs4SelectorFragment
import com.melrotro.viper.fragment.viperconnect.ObdInstructionsEnterVinFragment
import com.melrotro.viper.fragment.viperconnect.ObdInstructionsMainFragment
import com.melrotro.viper.fragment.viperconnect.ObdInstructionsSelectMakeFragment
import com.melrotro.viper.fragment.viperconnect.ObdInstructionsSelectModelFragment
import com.melrotro.viper.fragment.viperconnect.ObdInstructionsSelectYearFragment
import com.melrotro.viper.fragment.viperconnect.TestViperConnectFragment
import com.melrotro.viper.fragment.viperconnect.UsageDs4ModeSelectionFragment
import com.melrotro.viper.fragment.viperconnect.UsageFragment
import com.melrotro.viper.fragment.viperconnect.ViperConnectInstallResultFragment
import com.melrotro.viper.fragment.viperconnect.ViperConnectPairingFragment
import com.melrotro.viper.fragment.viperconnectmenu.ViperConnectDeviceTestExtendedFragment
import com.melrotro.viper.fragment.whitelist.MaximumNumberDevicesReachedFragment
import com.melrotro.viper.mvp.PerActivity
import dagger.Subcomponent

@PerActivity
@Subcomponent(
        modules = [ViperConnectInstallationModule::class]
)
interface ViperConnectInstallationComponent {
    fun inject(activity: ViperConnectDeviceTestActivity)

    fun inject(activity: ViperConnectInstallationActivity)

    fun inject(activity: ViperConnectMenuActivity)

    /**
     * Fragments injected from the same component instance as their activity share its scoped
     * bindings.
     */
    fun inject(fragment: Ds4PairingInstructionsViperConnectFragment)

    fun inject(fragment: AirIdInfoInfoFragment)

    fun inject(fragment: AirIdInfoManuallyFragment)

    fun inject(fragment: ConnectToDs4Fragment)

    fun inject(fragment: DeviceAvailableFragment)

    fun inject(fragment: Ds4ConfirmationFragment)

    fun inject(fragment: Ds4PhonePairingFragment)

    fun inject(fragment: Ds4SearchFragment)

    fun inject(fragment: ExistingDs4SelectorFragment)

    fun inject(fragment: ObdInstructionsMainFragment)

    fun inject(fragment: ObdInstructionsEnterVinFragment)

    fun inject(fragment: ObdInstructionsSelectYearFragment)

    fun inject(fragment: ObdInstructionsSelectMakeFragment)

    fun inject(fragment: ObdInstructionsSelectModelFragment)

    fun inject(fragment: TestViperConnectFragment)

    fun inject(fragment: UsageDs4ModeSelectionFragment)

    fun inject(fragment: UsageFragment)

    fun inject(fragment: ViperConnectInstallResultFragment)

    fun inject(fragment: ViperConnectPairingFragment)

    fun inject(fragment: ViperConnectDeviceTestExtendedFragment)

    fun inject(fragment: MaximumNumberDevicesReachedFragment)

    /**
     * Dagger generates this builder. Pass the module before calling build, because the generated
     * build fails when a required module was not set and Dagger cannot construct it.
     */
    @Subcomponent.Builder
    interface Builder {
        fun build(): ViperConnectInstallationComponent

        // Returns the same builder, so the module setter and build can be chained.
        fun viperConnectInstallationModule(viperConnectInstallationModule: ViperConnectInstallationModule): Builder
    }
}
