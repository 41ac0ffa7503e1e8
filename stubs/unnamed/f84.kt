// Stand-in for lifecycle's ViewModelProvider.Factory under the name f84 (hilt's factory, as nd1.M
// makes it).
package unnamed

interface f84 : ViewModelFactory
