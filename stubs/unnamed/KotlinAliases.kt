// Type aliases for renamed library types that the first commit's Kotlin files name (no stand-in code).
package unnamed

typealias InsertAdapter = androidx.room.EntityInsertAdapter<Any>
typealias ServiceScope = kotlinx.coroutines.CoroutineScope
