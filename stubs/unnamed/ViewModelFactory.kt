// Stand-in for lifecycle's ViewModelProvider.Factory under the name ViewModelFactory.
package unnamed

interface ViewModelFactory : androidx.lifecycle.ViewModelProvider.Factory
