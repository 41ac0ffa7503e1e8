// Stand-in for an entry of a list that compiled callers join into text (its toString) and register.
package unnamed

open class ListEntry
