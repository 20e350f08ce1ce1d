// Stand-in for Firebase's component registry, which cannot be had here.
package components;

import java.util.HashMap;
import java.util.Map;

/** get(Class) gives the component of that class, made on its first request. */
public final class ComponentRegistry {

    private static final ComponentRegistry INSTANCE = new ComponentRegistry();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(Class<?> type) {
        return components.computeIfAbsent(type, t -> {
            try {
                return t.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        });
    }
}
