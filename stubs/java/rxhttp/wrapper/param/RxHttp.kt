// Stand-in for RxHttp's generated RxHttp class, written from the app's calls: holds a GET request's URL.
package rxhttp.wrapper.param

import okhttp3.OkHttpClient

class RxHttp private constructor(val url: String) {
    companion object {
        val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

        @JvmStatic
        fun get(url: String?): RxHttp = RxHttp(url.orEmpty())
    }
}
