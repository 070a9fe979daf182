package com.melrotro.viper.fragment;

/**
 * Marks a fragment that has injected members: BaseFragment calls AndroidSupportInjection.inject(this)
 * when it attaches, so AndroidBindingModule must hold an entry for it.
 */
public interface FragmentInjectable {
}
