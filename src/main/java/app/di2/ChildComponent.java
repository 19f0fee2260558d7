package app.di2;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lanmenia.telviren.screens.main.MainActivity;

/**
 * The component of one activity instance, child of the activity's RetainedComponent. It gives the
 * activity its view-model factory (by viewModels() and hiltViewModel() both come here) and injects
 * MainActivity's fields.
 */
public final class ChildComponent
    implements ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

  public final AppComponent singletonComponent;

  public final RetainedComponent activityRetainedComponent;

  public final Activity activity;

  public ChildComponent(AppComponent singletonComponent, RetainedComponent activityRetainedComponent,
      Activity activity) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activity = activity;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
        getViewModelComponentBuilder());
  }

  /**
   * The view models the factory builds, by class: the keys of ViewModelFactory's map. Reading the
   * map creates providers only, no view model, so a factory without a SavedStateHandle serves.
   */
  @Override
  public Map<Class<?>, Boolean> getViewModelKeys() {
    Map<String, Boolean> keys = new LinkedHashMap<>();
    for (Object className : new ViewModelFactory(singletonComponent, activityRetainedComponent, null)
        .getViewModelClassMap().keySet()) {
      keys.put((String) className, Boolean.TRUE);
    }
    return LazyClassKeyMap.of(keys);
  }

  @Override
  public ViewModelComponentBuilder getViewModelComponentBuilder() {
    return activityRetainedComponent.viewModelComponentBuilder();
  }

  /** Sets MainActivity's fields; called once, when the activity's context becomes available. */
  public void injectMainActivity(MainActivity mainActivity) {
    mainActivity.setAnalytics(singletonComponent.analyticsLoggerProvider.get());
  }

  /** Built by ActivityComponentManager for each activity instance. */
  public static final class Builder implements ActivityComponentBuilder {
    private final AppComponent singletonComponent;
    private final RetainedComponent activityRetainedComponent;
    private Activity activity;

    public Builder(AppComponent singletonComponent, RetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public Builder activity(Activity activity) {
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponent build() {
      if (activity == null) {
        throw new IllegalStateException(Activity.class.getCanonicalName() + " must be set");
      }
      return new ChildComponent(singletonComponent, activityRetainedComponent, activity);
    }
  }
}
