/*
 * Firebase ComponentFactory that holds a name and a Component captured at construction. Whenever
 * create is called, it forwards both, together with the supplied container, to ComponentMonitor.a
 * and returns that result.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentMonitorFactory implements ComponentFactory {
    public final String name;
    public final Component component;

    public ComponentMonitorFactory(String name, Component component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return ComponentMonitor.a(this.name, this.component, componentContainer);
    }
}
