/**
 * Calls to here throw unless the plugin compiles them into location strings.
 */
fun here(): String = error("compile with the li.songe.loc plugin")

fun main() {
    println(here())
    println("and ${here()}")
    listOf(1).forEach {
        println(here())
    }
}
