package app.di2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import javax.inject.Provider;

/**
 * The view-model component as HiltViewModelFactory sees it: one instance per view model created,
 * built with that view model's SavedStateHandle. The subclass keys its providers by the view
 * model's class name; HiltViewModelFactory looks them up by class.
 */
public abstract class BaseViewModelComponent
    implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

  /** Class name of each view model to the provider that creates it. */
  public abstract Map<String, Provider<ViewModel>> getViewModelClassMap();

  /** Class name of each assisted view model to its assisted factory. */
  public abstract Map<String, Object> getAssistedViewModelMap();

  @Override
  public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    return LazyClassKeyMap.of(getViewModelClassMap());
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return LazyClassKeyMap.of(getAssistedViewModelMap());
  }
}
