/*
 * Holds the plugin identifier that LocProcessor reports as its pluginId.
 */
package li.songe.loc

object BuildConfig {
    const val KOTLIN_PLUGIN_ID = "li.songe.loc"
}
