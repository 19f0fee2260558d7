/*
 * Resolves string and string-array resource ids through the injected application, passing any
 * vararg values to getString as format arguments.
 */
package app.repository

import app.di2.InjectedApplication

class ResourceStringProvider(
    private val context: InjectedApplication
) : StringResources {
    override fun getStringArray2(resId: Int): Array<String> =
        context.resources.getStringArray(resId)

    override fun getString2(id: Int, vararg args: String): String {
        return context.getString(id, *args)
    }
}
