/*
 * Fills the presenter field of a TestViperConnectFragment from a Provider. The constructor or
 * create only stores the provider. injectMembers reads it once per call and hands the result to
 * the static injectTestPresenter, which can also be called on its own with a presenter already at
 * hand.
 */
package com.melrotro.viper.fragment.viperconnect;

import com.melrotro.viper.fragment.viperconnect.presenter.TestViperConnectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of TestViperConnectFragment. Each injectMembers call takes a new value
 * from every provider.
 */
public final class TestViperConnectFragment_MembersInjector implements MembersInjector<TestViperConnectFragment> {
  private final Provider<TestViperConnectPresenter> testPresenterProvider;

  public TestViperConnectFragment_MembersInjector(
      Provider<TestViperConnectPresenter> testPresenterProvider) {
    this.testPresenterProvider = testPresenterProvider;
  }

  public static MembersInjector<TestViperConnectFragment> create(
      Provider<TestViperConnectPresenter> testPresenterProvider) {
    return new TestViperConnectFragment_MembersInjector(testPresenterProvider);
  }

  @Override
  public void injectMembers(TestViperConnectFragment instance) {
    injectTestPresenter(instance, testPresenterProvider.get());
  }

  public static void injectTestPresenter(TestViperConnectFragment instance, TestViperConnectPresenter testPresenter) {
    // Writes the field directly with no null check, so a null argument is stored as is.
    instance.testPresenter = testPresenter;
  }
}
