// Stand-in for lifecycle's ViewModelStoreOwner under the name i84 (what LocalViewModelStoreOwner
// gives, as as1.a hands it on).
package unnamed

interface i84 : androidx.lifecycle.ViewModelStoreOwner
