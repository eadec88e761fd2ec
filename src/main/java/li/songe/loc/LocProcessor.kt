/*
 * Declares the plugin's command-line options and routes each received option value to the
 * configuration key with the same name.
 */
package li.songe.loc

import org.jetbrains.kotlin.compiler.plugin.AbstractCliOption
import org.jetbrains.kotlin.compiler.plugin.CliOption
import org.jetbrains.kotlin.compiler.plugin.CommandLineProcessor
import org.jetbrains.kotlin.config.CompilerConfiguration

class LocProcessor : CommandLineProcessor {
    override val pluginId: String = BuildConfig.KOTLIN_PLUGIN_ID

    /**
     * One option per entry of LocOptions.allFields, reusing each key's own cliOption.
     */
    override val pluginOptions = LocOptions.allFields.map { it.cliOption }

    @Deprecated(
        "Implement processOption(option: AbstractCliOption, value: String, configuration: CompilerConfiguration) instead."
    )
    override fun processOption(
        option: CliOption,
        value: String,
        configuration: CompilerConfiguration
    ) = super.processOption(option, value, configuration)

    /**
     * Offers the option to every field; only the field whose name matches stores a value, and an
     * option that matches no field changes nothing.
     */
    override fun processOption(
        option: AbstractCliOption,
        value: String,
        configuration: CompilerConfiguration
    ) = LocOptions.allFields.forEach { field ->
        field.process(option, value, configuration)
    }
}
