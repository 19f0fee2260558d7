package app.di2;

import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's side of the singleton component: the application checks at start that the
 * component its manager built is one. The application has no injected fields, so there is nothing
 * to inject into it.
 */
public interface ApplicationInjector extends GeneratedComponent, SingletonComponent {
}
