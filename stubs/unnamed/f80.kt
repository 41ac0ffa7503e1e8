// Stand-in for lifecycle's CreationExtras under the name f80: the owner's extras a view model is
// created with (a back stack entry's arguments).
package unnamed

class f80(@JvmField val extras: androidx.lifecycle.viewmodel.CreationExtras)
