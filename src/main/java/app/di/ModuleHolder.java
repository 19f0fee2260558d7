/*
 * Holds one shared DefaultProvider, created once when the class initializes.
 */
package app.di;

import provider.DefaultProvider;

public final class ModuleHolder
{
	public static final DefaultProvider provider = new DefaultProvider();
}
