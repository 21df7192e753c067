package app.component;

import java.util.HashMap;
import java.util.Map;

import app.barcode.BarcodeComponentRegistry;

/**
 * Stands in for ML Kit's shared component container (MlKitContext, not served): one instance of
 * each component, created on first use.
 */
public final class ComponentContainer {
    private static final ComponentContainer INSTANCE = new ComponentContainer();
    private final Map<Class<?>, Object> components = new HashMap<>();

    public static ComponentContainer getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(Class<?> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type != BarcodeComponentRegistry.class) {
                throw new IllegalArgumentException("No component of type " + type.getName());
            }
            component = new BarcodeComponentRegistry();
            components.put(type, component);
        }
        return component;
    }
}
