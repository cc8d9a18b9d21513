/*
 * Declares the abstract component types for the app's dependency-injection graph and the builders
 * that create each one. The singleton component hands out builders for the activity-retained and
 * service components; the retained component builds activity components; activities build fragment
 * and view components; and fragments build view-with-fragment components. Each Builder receives
 * its host object (service, activity, fragment, view or saved-state holder) before build() is
 * called. The nested modules bind each concrete Builder to its builder API type so the graph can
 * supply it wherever that API is requested.
 */
package com.braritec.alcdroid;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import com.braritec.alcdroid.widget.BacWidgetEntryPoint;

import java.util.Map;
import java.util.Set;

import unnamed.ActivityBuilderApi;
import unnamed.ActivityBuilderSource;
import unnamed.ActivityComponentApi;
import unnamed.ActivityEntryPoint;
import unnamed.ComponentMarker;
import unnamed.FragmentBuilderApi;
import unnamed.FragmentComponentApi;
import unnamed.HostFragment;
import unnamed.RetainedBuilderApi;
import unnamed.RetainedBuilderSource;
import unnamed.RetainedComponentApi;
import unnamed.RetainedLifecycle;
import unnamed.RetainedLifecycleSource;
import unnamed.ServiceBuilderApi;
import unnamed.ServiceComponentApi;
import unnamed.StateHandle;
import unnamed.StateHandleHolder;
import unnamed.ViewBuilderApi;
import unnamed.ViewComponentApi;
import unnamed.ViewModelBuilderApi;
import unnamed.ViewModelComponentApi;
import unnamed.ViewModelFactoryEntryPoint;
import unnamed.ViewModelFactoryParts;
import unnamed.ViewModelLifecycleHandle;
import unnamed.ViewModelMapSource;
import unnamed.ViewWithFragmentBuilderApi;
import unnamed.ViewWithFragmentComponentApi;

public final class AlcDroidApp_HiltComponents {
  /**
   * Private constructor, so this holder class is never instantiated.
   */
  private AlcDroidApp_HiltComponents() {
  }

  /**
   * Component scoped to one Service; its builder takes that service before build().
   */
  public abstract static class ServiceC implements ServiceComponentApi, ComponentMarker {
    public interface Builder extends ServiceBuilderApi {
      ServiceComponentApi build();

      ServiceBuilderApi service(Service service);
    }
  }

  /**
   * Component for a View attached inside a fragment, created from FragmentC's
   * viewWithFragmentComponentBuilder().
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponentApi, ComponentMarker {
    public interface Builder extends ViewWithFragmentBuilderApi {
      ViewWithFragmentComponentApi build();

      ViewWithFragmentBuilderApi view(View view);
    }
  }

  /**
   * Fragment-level component; it exposes the view-model factory parts and the builder for
   * view-with-fragment components.
   */
  public abstract static class FragmentC implements FragmentComponentApi, ComponentMarker {
    public abstract ViewModelFactoryParts getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentBuilderApi viewWithFragmentComponentBuilder();

    public interface Builder extends FragmentBuilderApi {
      FragmentComponentApi build();

      FragmentBuilderApi fragment(HostFragment fragment);
    }
  }

  /**
   * View-model component; its two maps come from ViewModelMapSource, and its builder needs a
   * StateHandle and a ViewModelLifecycleHandle before build().
   */
  public abstract static class ViewModelC implements ViewModelComponentApi, ViewModelMapSource, ComponentMarker {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    public interface Builder extends ViewModelBuilderApi {
      @Override
      ViewModelComponentApi build();

      @Override
      ViewModelBuilderApi savedStateHandle(StateHandle handle);

      @Override
      ViewModelBuilderApi viewModelLifecycle(ViewModelLifecycleHandle lifecycle);
    }
  }

  /**
   * Component for a plain View, created from ActivityC's viewComponentBuilder().
   */
  public abstract static class ViewC implements ViewComponentApi, ComponentMarker {
    public interface Builder extends ViewBuilderApi {
      ViewComponentApi build();

      ViewBuilderApi view(View view);
    }
  }

  /**
   * Activity-level component; it also implements MainActivity_GeneratedInjector, so it is the
   * object that fills MainActivity's fields, and it supplies the view-model factory parts that
   * Hilt_MainActivity looks up.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponentApi, ViewModelFactoryEntryPoint, ActivityEntryPoint, ComponentMarker {
    public abstract FragmentBuilderApi fragmentComponentBuilder();

    @Override
    public abstract ViewModelFactoryParts getHiltInternalFactoryFactory();

    public abstract ViewBuilderApi viewComponentBuilder();

    public interface Builder extends ActivityBuilderApi {
      @Override
      ActivityBuilderApi activity(Activity activity);

      @Override
      ActivityComponentApi build();
    }
  }

  /**
   * Component that outlives activity recreation; it builds ActivityC instances and exposes the
   * lifecycle shared by retained objects.
   */
  public abstract static class ActivityRetainedC implements RetainedComponentApi, ActivityBuilderSource, RetainedLifecycleSource, ComponentMarker {
    @Override
    public abstract ActivityBuilderApi activityComponentBuilder();

    @Override
    public abstract RetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends RetainedBuilderApi {
      @Override
      RetainedComponentApi build();

      @Override
      RetainedBuilderApi savedStateHandleHolder(StateHandleHolder holder);
    }
  }

  /**
   * Root component; it implements AlcDroidApp_GeneratedInjector so Hilt_AlcDroidApp can cast it
   * and inject the application, and it also serves as the widget entry point.
   */
  public abstract static class SingletonC implements AlcDroidApp_GeneratedInjector,
      BacWidgetEntryPoint,
      RetainedBuilderSource,
      ComponentMarker {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract RetainedBuilderApi retainedComponentBuilder();

    public abstract ServiceBuilderApi serviceComponentBuilder();
  }

  /**
   * Binds the concrete ServiceC.Builder to ServiceBuilderApi so the graph can supply it wherever
   * that API is requested; the modules below do the same for the other components.
   */
  public interface ServiceCBuilderModule {
    ServiceBuilderApi bind(ServiceC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    RetainedBuilderApi bind(ActivityRetainedC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ActivityBuilderApi bind(ActivityC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelBuilderApi bind(ViewModelC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewBuilderApi bind(ViewC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentBuilderApi bind(FragmentC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentBuilderApi bind(ViewWithFragmentC.Builder builder);
  }
}
