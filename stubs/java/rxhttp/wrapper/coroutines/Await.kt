// Stand-in for RxHttp's Await, written from the app's calls.
package rxhttp.wrapper.coroutines

interface Await<T> {
    suspend fun await(): T
}
