/*
 * The tests compile a small source in-process with the plugin loaded from target/classes. One test
 * loads the output and checks the rewritten values. The other checks that omitting the option
 * fails compilation.
 */
package li.songe.loc

import java.io.File
import java.net.URLClassLoader
import org.jetbrains.kotlin.cli.common.ExitCode
import org.jetbrains.kotlin.cli.jvm.K2JVMCompiler
import org.junit.Assert.assertEquals
import org.junit.Test

class LocTest {
    private val out = File("target/test-out")

    private fun compile(vararg options: String): ExitCode {
        val source = File(out, "T.kt")
        out.mkdirs()
        source.writeText("package a.b\nfun `where am i`() = \"\"\nfun f() = listOf(`where am i`(),\n    `where am i`())\n")
        return K2JVMCompiler().exec(System.err, "-Xplugin=target/classes", *options, "-no-stdlib",
            "-cp", System.getProperty("java.class.path"), "-d", out.path, source.path)
    }

    @Test
    fun callsBecomeTheirLocation() {
        assertEquals(ExitCode.OK, compile("-P", "plugin:li.songe.loc:function=a%2Eb.where+am+i"))
        // Top-level functions of T.kt compile into class TKt, so f is static and is invoked with a
        // null receiver.
        val f = URLClassLoader(arrayOf(out.toURI().toURL())).loadClass("a.b.TKt").getMethod("f")
        assertEquals(listOf("T.kt:3", "T.kt:4"), f.invoke(null))
    }

    @Test
    fun missingOptionFailsTheCompilation() {
        assertEquals(ExitCode.COMPILATION_ERROR, compile())
    }
}
