/*
 * Declares a pluggable loader that builds a BuiltInsResult from module info, additional class
 * data, a name resolver and a class-data finder. Callers reach the implementation through
 * lazyLoader, which discovers it at runtime with ServiceLoader.
 */
package app.builtins

import app.functional.ComponentFactoryProvider
import classdata.AdditionalClassData
import classdata.ClassDataFinder
import classdata.NameResolver
import java.util.ServiceLoader
import modules.BuiltInsResult
import modules.ModuleInfo

/**
 * Service provider interface; the implementation is looked up through [ServiceLoader].
 */
interface BuiltInsLoader {
    fun loadBuiltIns(
        provider: ComponentFactoryProvider,
        moduleInfo: ModuleInfo,
        additionalClassData: Iterable<AdditionalClassData>,
        nameResolver: NameResolver,
        classDataFinder: ClassDataFinder,
        isLoadBuiltInsFromProject: Boolean
    ): BuiltInsResult

    companion object {
        /** The first registered implementation, looked up on first use. */
        val lazyLoader: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Searches with this interface's own class loader, keeps only the first provider found
            // and throws IllegalStateException when none is registered. In PUBLICATION mode,
            // concurrent first calls may each run the lookup, but all of them see one stored
            // result.
            ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader).firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }
}
