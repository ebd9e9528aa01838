/*
 * Keeps one shared header map that BaseApiRequest copies into each request; as a ConcurrentHashMap
 * it rejects null values.
 */
package app.network.http

/**
 * 网络请求公共配置：每个请求都会带上的请求头
 */
class ApiClient {
    val headerInterceptor: MutableMap<String, String?> = java.util.concurrent.ConcurrentHashMap()

    companion object {
        val instance = ApiClient()
    }
}
