/*
 * Wraps each registered component's factory in a TracingComponent so that building it is traced
 * under the component's name, and copies every other field. Components without a name pass through
 * unchanged, and list order is kept.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import k3.f_2;

public final class ComponentCollector implements f_2 {
    @Override
    public final List<k3.b_2<?>> a(ComponentRegistrar registrar) {
        ArrayList result = new ArrayList();
        List<k3.b_2<?>> components = registrar.getComponents();
        for (k3.b_2 component : components) {
            String str = component.a;
            // The wrapper keeps the original component, so it still calls the original factory.
            if (str != null) {
                TracingComponent factory = new TracingComponent(str, component);
                component = new k3.b_2(component.a, component.b, component.c, component.d, component.e, factory, component.g);
            }
            result.add(component);
        }
        return result;
    }
}
