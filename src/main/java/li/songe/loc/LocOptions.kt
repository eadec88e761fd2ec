/*
 * Carries the plugin's one setting, the fully qualified name of the function whose calls get
 * rewritten.
 */
package li.songe.loc

import org.jetbrains.kotlin.config.CompilerConfiguration

class LocOptions(val function: String) {
    companion object {
        val function = ConfigKey.StringKey("function", "fqName", "Function whose calls become \"<file>:<line>\"")

        val allFields = listOf(function)

        /**
         * getNotNull throws when the option was never supplied.
         */
        fun build(configuration: CompilerConfiguration) = LocOptions(configuration.getNotNull(function))
    }
}
