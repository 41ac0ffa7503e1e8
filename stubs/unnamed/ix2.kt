// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass under the name ix2.
package unnamed

object ix2 {
    @JvmStatic fun a(javaClass: Class<*>): kotlin.reflect.KClass<*> = javaClass.kotlin
}
