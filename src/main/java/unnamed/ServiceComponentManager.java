/*
 * Builds and caches one ServiceComponent for a service, linking it to the application's root
 * component. On the first call it requires the application to be a ComponentProvider, fetches the
 * root through the ServiceEntryPoint entry point, and stores the new component. Later calls return
 * the cached instance.
 */
package unnamed;

import android.app.Application;
import android.app.Service;

import java.lang.invoke.VarHandle;

public final class ServiceComponentManager implements ComponentProvider {
  public ServiceComponent componentManager;
  public final Service service;

  @Override
  public final Object generatedComponent() {
    ServiceComponent current = this.componentManager;
    if (current == null) {
      Application application = this.service.getApplication();
      boolean attached = application instanceof ComponentProvider;
      Class applicationClass = application.getClass();
      if (attached) {
        AppComponent root = ((AppComponent)(ServiceEntryPoint)EntryPointAccessor.get(application, ServiceEntryPoint.class)).root;
        ServiceComponent component = new ServiceComponent();
        component.appComponent = root;
        // Orders the appComponent store before the component is published in the field.
        VarHandle.storeStoreFence();
        this.componentManager = component;
        return component;
      }
      // For any other application, the failure is reported with the application's class through
      // Checks.illegalState. null is returned only if that call comes back.
      Checks.illegalState("Hilt service must be attached to an @HiltAndroidApp Application. Found: ", applicationClass);
      return null;
    }

    return current;
  }

  public ServiceComponentManager(Service service) {
    this.service = service;
  }
}
