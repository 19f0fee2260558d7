/*
 * Ties one activity's retained scope to the application component. Builder must be given a
 * SavedStateHandleHolder before build, and the component it yields hands out new builders for
 * activity components and view-model components. Each of those builders carries both the
 * application component and this retained component. The retained lifecycle is created lazily,
 * once, and shared by every caller of this component.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The component that outlives configuration changes of one activity: ActivityRetainedComponentManager
 * keeps it in a retained view model. It builds the activity's component and every view model's
 * component.
 */
public final class RetainedComponent
    implements ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

  public final AppComponent singletonComponent;

  public final SavedStateHandleHolder savedStateHandleHolder;

  /** One lifecycle per retained component; the retained view model clears it when it is cleared. */
  public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public RetainedComponent(AppComponent singletonComponent, SavedStateHandleHolder savedStateHandleHolder) {
    this.singletonComponent = singletonComponent;
    this.savedStateHandleHolder = savedStateHandleHolder;
    // DoubleCheck makes a lazy single instance: the first get creates the lifecycle, and every
    // later get, from any thread, returns that same object.
    this.lifecycleProvider = DoubleCheck.provider(
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // A new builder on each call, because each activity instance, including one recreated after a
    // configuration change, needs its own component while sharing this retained one.
    return new ChildComponent.Builder(singletonComponent, this);
  }

  public ViewModelComponentBuilder viewModelComponentBuilder() {
    // Not part of the retained-component interface; ChildComponent calls it for
    // HiltViewModelFactory, and returning a fresh builder each time gives every view model its own
    // component.
    return new ViewModelBuilder(singletonComponent, this);
  }

  /** Built by ActivityRetainedComponentManager with the activity's SavedStateHandleHolder. */
  public static final class Builder implements ActivityRetainedComponentBuilder {
    private final AppComponent singletonComponent;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Builder(AppComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public Builder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Throws instead of building a component that holds a null SavedStateHandleHolder.
      if (savedStateHandleHolder == null) {
        throw new IllegalStateException(SavedStateHandleHolder.class.getCanonicalName() + " must be set");
      }
      return new RetainedComponent(singletonComponent, savedStateHandleHolder);
    }
  }

  /** Built by HiltViewModelFactory once for each view model it creates. */
  public static final class ViewModelBuilder implements ViewModelComponentBuilder {
    private final AppComponent singletonComponent;
    private final RetainedComponent activityRetainedComponent;
    /**
     * Both start null and stay null until their setters run; build rejects the component if either
     * one is still unset.
     */
    private SavedStateHandle savedStateHandle;
    private ViewModelLifecycle viewModelLifecycle;

    public ViewModelBuilder(AppComponent singletonComponent, RetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      this.savedStateHandle = savedStateHandle;
      return this;
    }

    @Override
    public ViewModelBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }

    @Override
    public ViewModelComponent build() {
      // Checked in order, so when both values are missing the error names SavedStateHandle first,
      // as its canonical name followed by " must be set".
      if (savedStateHandle == null) {
        throw new IllegalStateException(SavedStateHandle.class.getCanonicalName() + " must be set");
      }
      if (viewModelLifecycle == null) {
        throw new IllegalStateException(ViewModelLifecycle.class.getCanonicalName() + " must be set");
      }
      // The view-model component is a new ViewModelFactory bound to this view model's
      // SavedStateHandle and to the shared application and retained components.
      return new ViewModelFactory(singletonComponent, activityRetainedComponent, savedStateHandle);
    }
  }
}
