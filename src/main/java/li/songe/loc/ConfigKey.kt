/*
 * Typed compiler configuration keys, each carrying its own command-line option and a decoder for
 * the raw option text. process stores the decoded value only when the incoming option's name
 * equals the key's name.
 */
package li.songe.loc

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import org.jetbrains.kotlin.compiler.plugin.AbstractCliOption
import org.jetbrains.kotlin.compiler.plugin.CliOption
import org.jetbrains.kotlin.config.CompilerConfiguration
import org.jetbrains.kotlin.config.CompilerConfigurationKey

sealed class ConfigKey<T>(
    val name: String,
    val valueDescription: String,
    val description: String
)  : CompilerConfigurationKey<T>(name) {
    /**
     * Built from the key's own name, so a matching option always maps back to this key.
     */
    val cliOption = CliOption(
        optionName = name,
        valueDescription = valueDescription,
        description = description
    )

    abstract fun decode(value: String): T

    fun process(option: AbstractCliOption, value: String, configuration: CompilerConfiguration) {
        if (option.optionName == name) {
            configuration.put(this, decode(value))
        }
    }

    class StringKey(name: String,
        valueDescription: String,
        description: String
    ) : ConfigKey<String>(name, valueDescription, description) {
        /**
         * Percent-decodes as UTF-8, so "a%20b" becomes "a b" and a plus sign becomes a space.
         */
        override fun decode(value: String) = URLDecoder.decode(value, StandardCharsets.UTF_8)
    }
}
