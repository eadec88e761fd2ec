/*
 * Walks the IR of every file in the module and swaps each call to the configured function for a
 * string constant made from the file's name and the call's line. A fresh transformer per file
 * captures that file, so offsets are resolved against that file's own line table.
 */
package li.songe.loc.ir

import li.songe.loc.LocOptions
import org.jetbrains.kotlin.backend.common.extensions.IrGenerationExtension
import org.jetbrains.kotlin.backend.common.extensions.IrPluginContext
import org.jetbrains.kotlin.ir.declarations.IrModuleFragment
import org.jetbrains.kotlin.ir.declarations.name
import org.jetbrains.kotlin.ir.expressions.IrCall
import org.jetbrains.kotlin.ir.expressions.IrExpression
import org.jetbrains.kotlin.ir.expressions.impl.IrConstImpl
import org.jetbrains.kotlin.ir.util.fqNameWhenAvailable
import org.jetbrains.kotlin.ir.visitors.IrElementTransformerVoid
import org.jetbrains.kotlin.ir.visitors.transformChildrenVoid

/**
 * Replaces every call to the function named by [LocOptions.function] with "<file name>:<line>".
 */
class SimpleIrGenerationExtension(private val options: LocOptions) : IrGenerationExtension {
    override fun generate(moduleFragment: IrModuleFragment, pluginContext: IrPluginContext) {
        moduleFragment.files.forEach { file ->
            file.transformChildrenVoid(object : IrElementTransformerVoid() {
                override fun visitCall(expression: IrCall): IrExpression {
                    // This override skips the default descent, so without this step calls nested
                    // in arguments or lambdas would never be visited.
                    expression.transformChildrenVoid()
                    // Matching compares the callee's fully qualified name as text, e.g. a.b.where
                    // am i. A callee with no fqName never matches.
                    if (expression.symbol.owner.fqNameWhenAvailable?.asString() != options.function) {
                        return expression
                    }
                    // getLineNumber counts from zero, so a call starting on the third line yields
                    // 3.
                    val line = file.fileEntry.getLineNumber(expression.startOffset) + 1
                    // The constant reuses the call's offsets, keeping its source position.
                    return IrConstImpl.string(
                        expression.startOffset,
                        expression.endOffset,
                        pluginContext.irBuiltIns.stringType,
                        "${file.name}:$line"
                    )
                }
            })
        }
    }
}
