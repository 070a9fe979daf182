/*
 * Checks with reflection that every activity AndroidBindingModule binds gets its @Inject fields
 * from the Dagger graph. boundClasses gathers the return types of the module's methods whose names
 * start with "contribute"; each concrete activity among them is constructed without being set up,
 * injected with AndroidInjection, and then each @Inject field declared on its class or its
 * superclasses below Activity is checked for null. Failures are gathered into one list so a single
 * run reports them all, and a count of injected activities guards against a scan that finds none.
 */
package com.melrotro.viper.start;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import static org.junit.Assert.assertTrue;

/**
 * Every activity that AndroidBindingModule binds gets all its @Inject fields from the graph when it
 * injects itself, as its onCreate does.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityInjectionTest {

    @Test
    public void everyBoundActivityIsInjected() throws Exception {
        // Collects every failure instead of stopping at the first, so one run lists them all.
        List<String> failures = new ArrayList<>();
        int injected = 0;
        for (Class<?> type : boundClasses()) {
            // Return types that are not activities, or are abstract and cannot be built, are
            // skipped.
            if (!Activity.class.isAssignableFrom(type) || Modifier.isAbstract(type.getModifiers())) {
                continue;
            }
            // The web view screen's graph reads the page from the starting intent.
            Intent intent = new Intent().putExtra("url", "about:blank");
            // get() without setup() constructs the activity but runs no lifecycle, so onCreate's
            // own injection does not run and the explicit inject call below is the only one.
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).get();
            try {
                // A graph that cannot supply a binding throws here; the failure is recorded and
                // the activity's field checks are skipped.
                AndroidInjection.inject(activity);
            } catch (RuntimeException e) {
                failures.add(type.getSimpleName() + ": " + e);
                continue;
            }
            // Walks the superclass chain up to but not including Activity, so @Inject fields
            // declared in the app's base activities are checked too.
            for (Class<?> c = type; c != null && c != Activity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class)) {
                        field.setAccessible(true);
                        // A null @Inject field after injection means the graph did not fill it.
                        if (field.get(activity) == null) {
                            failures.add(type.getSimpleName() + "." + field.getName() + " is null");
                        }
                    }
                }
            }
            injected++;
        }
        assertTrue(failures.toString(), failures.isEmpty());
        // More than 50 injected activities must pass.
        assertTrue("activities injected: " + injected, injected > 50);
    }

    /** The classes AndroidBindingModule's contribute...Injector methods return. */
    private static List<Class<?>> boundClasses() {
        List<Class<?>> classes = new ArrayList<>();
        // getDeclaredMethods returns only the module's own methods, in no fixed order, so the
        // result order is unspecified.
        for (Method method : com.melrotro.viper.dependencies.module.AndroidBindingModule.class.getDeclaredMethods()) {
            if (method.getName().startsWith("contribute")) {
                classes.add(method.getReturnType());
            }
        }
        return classes;
    }
}
