/*
 * Stateless ComponentFactory whose create method hands the container straight to
 * TransportRegistrar.c and returns that result.
 */
package app.transport;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportEventsFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return TransportRegistrar.c(componentContainer);
    }
}
