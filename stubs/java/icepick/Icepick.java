// Stand-in for Icepick (not served): saves and restores an object's state through its generated $$Icepick class.
package icepick;

import android.os.Bundle;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<java.lang.Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<java.lang.Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        injector(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        injector(target.getClass()).restore(target, state);
    }

    /** The generated injector of the class or of its nearest superclass that has one. */
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<java.lang.Object> injector(Class<?> type) {
        Injector.Object<java.lang.Object> injector = INJECTORS.get(type);
        if (injector != null) {
            return injector;
        }
        String name = type.getName();
        if (name.startsWith("android.") || name.startsWith("java.")) {
            injector = NONE;
        } else {
            try {
                Constructor<?> constructor = Class.forName(name + "$$Icepick", true, type.getClassLoader())
                        .getDeclaredConstructor();
                constructor.setAccessible(true);
                injector = (Injector.Object<java.lang.Object>) constructor.newInstance();
            } catch (ClassNotFoundException e) {
                injector = injector(type.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name + "$$Icepick", e);
            }
        }
        INJECTORS.put(type, injector);
        return injector;
    }
}
