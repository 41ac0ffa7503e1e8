// Type aliases for renamed library types that the first commit's Kotlin files name (no stand-in code).
package unnamed

typealias ga0 = androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>
typealias lk2 = Pair<String, Any>
