/*
 * Sends a request as a form-encoded POST on a background thread and delivers the parsed reply on
 * the main thread. post assumes the object is also a BaseRequest, which supplies the response type
 * and the callback. The URL and a copy of the headers are fixed on the calling thread. The reply
 * is then sorted into success, failure or the request's own handleResponse.
 */
package app.network.http

import android.os.Handler
import android.os.Looper
import app.network.BaseRequest
import app.network.GameParams
import app.util.LoginManager
import app.util.ResourceUtil
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.xqhy.gamesdk.network.bean.ResponseBean
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * 请求基类：表单提交签名后的参数，在子线程请求，在主线程回调
 */
abstract class BaseApiRequest {

    abstract fun getPath(): String?

    open fun getDefaultBaseUrl(): String = ""

    open fun post(map: MutableMap<String, Any>?) {
        // A subclass that is not a BaseRequest throws ClassCastException here.
        val request = this as BaseRequest<*>
        val base = GameParams.serverUrl.ifEmpty { getDefaultBaseUrl() }
        val url = base.trimEnd('/') + "/" + (getPath() ?: "").trimStart('/')
        // The copy is taken now, so header changes made after post() do not affect this request.
        val headers = HashMap(ApiClient.instance.headerInterceptor)
        executor.execute {
            val bean: ResponseBean<*>? = try {
                // Keys go in as they are; values are converted with toString and URL-encoded as
                // UTF-8. For example, phone "1 2" becomes phone=1+2. A null map sends an empty
                // body.
                val body = (map ?: emptyMap()).entries.joinToString("&") {
                    it.key + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
                }
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                for ((key, value) in headers) if (value != null) connection.setRequestProperty(key, value)
                connection.outputStream.use { it.write(body.toByteArray()) }
                val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                // Parses into the subclass's declared type; unknown JSON fields are ignored
                // because of the mapper setting below.
                mapper.readValue(text, mapper.typeFactory.constructType(request.typeReference)) as ResponseBean<*>
            } catch (e: Exception) {
                // Any connection error, HTTP error status (getInputStream throws IOException at
                // 400 and above) or parse error ends up here as null.
                null
            }
            // Results are handled on the main looper, so callbacks may touch views.
            Handler(Looper.getMainLooper()).post {
                @Suppress("UNCHECKED_CAST")
                val callback = request.callback as BaseRequest.ResponseCallback<Any?>?
                when {
                    // An unreadable reply becomes code -1 with the localized request_defeat
                    // message.
                    bean == null -> callback?.onFailure(ResponseBean<Any>().apply {
                        code = -1
                        msg = LoginManager.getContext().getString(ResourceUtil.getStringId("request_defeat"))
                    })
                    // Only code 200 is a success; any other server code goes to handleResponse,
                    // not straight to onFailure.
                    bean.code == 200 -> callback?.onSuccess(bean)
                    else -> request.handleResponse(bean)
                }
            }
        }
    }

    companion object {
        private val mapper: ObjectMapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        /**
         * Daemon threads, created on demand, so pending requests do not keep the JVM alive.
         */
        private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
    }
}
