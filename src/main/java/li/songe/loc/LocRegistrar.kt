/*
 * Builds the plugin options from the compiler configuration that LocProcessor fills, then
 * registers an IR generation extension that carries them.
 */
package li.songe.loc

import li.songe.loc.ir.SimpleIrGenerationExtension
import org.jetbrains.kotlin.backend.common.extensions.IrGenerationExtension
import org.jetbrains.kotlin.compiler.plugin.CompilerPluginRegistrar
import org.jetbrains.kotlin.config.CompilerConfiguration

class LocRegistrar : CompilerPluginRegistrar() {
    /**
     * Declares that this registrar also runs under the K2 compiler.
     */
    override val supportsK2 = true

    override fun ExtensionStorage.registerExtensions(configuration: CompilerConfiguration) {
        val options = LocOptions.build(configuration)
        IrGenerationExtension.registerExtension(SimpleIrGenerationExtension(options))
    }
}
