/*
 * Base activity that injects MainActivity's fields and sets up view-model support. A
 * context-available listener triggers a single injection through the activity component, which
 * comes from a lazily created, lock-guarded component holder. onCreate then fetches a holder view
 * model from the activity's ViewModelStore and gives its StateHandleHolder the default creation
 * extras. onDestroy clears those extras again. getDefaultViewModelProviderFactory wraps the
 * platform's default factory so view models listed in the component can be built with injected
 * dependencies.
 */
package com.braritec.alcdroid;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.Objects;

import unnamed.ActivityComponentHolder;
import unnamed.ClassLookup;
import unnamed.ClassRef;
import unnamed.ComponentHolder;
import unnamed.ContextAvailableListener;
import unnamed.EntryPointLookup;
import unnamed.Failures;
import unnamed.HolderViewModel;
import unnamed.InjectingModelFactory;
import unnamed.ModelCreationExtras;
import unnamed.ModelFactory;
import unnamed.ModelProvider;
import unnamed.ModelStore;
import unnamed.RetainedComponentHolder;
import unnamed.RetainedModelFactory;
import unnamed.StateHandleHolder;
import unnamed.ViewModelFactoryEntryPoint;
import unnamed.ViewModelFactoryParts;

public abstract class Hilt_MainActivity extends ComponentActivity implements ComponentHolder {
  /**
   * Volatile so the double-checked locking in componentManager() publishes a fully built holder to
   * other threads.
   */
  private volatile ActivityComponentHolder componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_MainActivity() {
    super();
    // Registered in the constructor so injection happens once the activity's context becomes
    // available, before any field is used.
    _initHiltInternal();
  }

  public Hilt_MainActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new ContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentHolder componentManager() {
    // Double-checked locking: the unsynchronized check avoids taking the lock once the holder
    // exists, and the inner check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentHolder createComponentManager() {
    return new ActivityComponentHolder(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ModelFactory getDefaultViewModelProviderFactory() {
    // The default factory is still used for view models the component does not know;
    // requireNonNull throws if the superclass returned null.
    ModelFactory defaultFactory = super.getDefaultViewModelProviderFactory();
    ViewModelFactoryParts factoryParts = ((ViewModelFactoryEntryPoint) EntryPointLookup.from(this, ViewModelFactoryEntryPoint.class)).getHiltInternalFactoryFactory();
    return new InjectingModelFactory(factoryParts.keys, Objects.requireNonNull(defaultFactory),
        factoryParts.builder);
  }

  public void inject() {
    // Guards against a second injection if the context-available callback fires again.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivity) Hilt_MainActivity.this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // super.onCreate runs first, so injection through the context listener has already happened
    // before the holders are set up.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolders();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the extras on destroy lets the retained holder drop its reference to this
    // activity's creation extras.
    StateHandleHolder savedStateHandleHolder = componentManager().stateHandleHolder;
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.extras = null;
    }
  }

  /**
   * Gets or creates the holder view model under the standard ViewModelProvider default key built
   * from its class name, so the same instance comes back from the same store. It sets the holder's
   * extras only when none are set yet. A holder that does not accept extras is reported through
   * Failures.invalidState, and a class with no qualified name through Failures.invalidArgument.
   */
  private void initSavedStateHandleHolders() {
    ActivityComponentHolder manager = componentManager();
    RetainedComponentHolder component = manager.retainedHolder;
    Hilt_MainActivity activity = component.storeOwner;
    Hilt_MainActivity savedStateOwner = component.host;
    // The factory is built from the retained holder's host, while the store and default extras
    // come from its store owner.
    RetainedModelFactory factory = new RetainedModelFactory(savedStateOwner, 0);
    ModelStore store = activity.getViewModelStore();
    ModelCreationExtras defaultCreationExtras = activity.getDefaultViewModelCreationExtras();
    ModelProvider provider = new ModelProvider(store, factory, defaultCreationExtras);
    final ClassRef holderWrapper = ClassLookup.INSTANCE.classOf(HolderViewModel.class);
    String canonicalName = holderWrapper.qualifiedName();
    if (canonicalName != null) {
      StateHandleHolder holder = ((HolderViewModel) provider.get(holderWrapper, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName)).stateHandleHolder;
      manager.stateHandleHolder = holder;
      // Extras already present mean an earlier call set them, so they are kept as they are.
      if (holder.extras == null) {
        ModelCreationExtras defaultCreationExtras1 = manager.activity.getDefaultViewModelCreationExtras();
        if (holder.extrasSettable) {
          holder.extras = defaultCreationExtras1;
          return;
        }
        Failures.invalidState("setExtras should only be called for an Activity that extends ComponentActivity");
      }
      return;
    }
    Failures.invalidArgument("Local and anonymous classes can not be ViewModels");
  }

  public ComponentHolder componentManagerAccessor() {
    return componentManager();
  }
}
