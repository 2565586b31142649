// Stand-in for the app's backend, not the real server: a small working replacement on the JDK's
// HTTP server, bound to 127.0.0.1 on a free port, with its state in memory (State.kt) seeded from
// stubs/seed.json (Seed.kt). Each area's endpoints live in their own *Routes.kt file and are
// registered in AREAS below. Replies use the app's envelope {"code","message","data"}.
package com.zallator.stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

private const val JSON_TYPE = "application/json; charset=utf-8"

/** Every area's endpoints, registered in this one place: a new area adds one line here. */
private val AREAS: List<(Routes) -> Unit> = listOf(
    ::authRoutes,
    ::userRoutes,
    ::uploadRoutes,
    ::speechRoutes,
    ::flashcardRoutes,
    ::learnRoutes,
    ::practiceRoutes,
    ::searchRoutes,
    ::dubRoutes,
)

/** The stand-in server; [start] binds it, [baseUrl] is where the app should point. */
class StandInServer(
    seed: Seed = Seed.load(),
    clock: () -> Long = System::currentTimeMillis,
) : AutoCloseable {
    val state = StandInState(seed, clock)
    private val routes = Routes().also { r -> AREAS.forEach { it(r) } }
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    // One thread: requests are handled one at a time, so the state needs no locking.
    private val executor: ExecutorService =
        Executors.newSingleThreadExecutor { Thread(it, "stand-in").apply { isDaemon = true } }

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}"

    init {
        http.executor = executor
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
    }

    fun start(): StandInServer = apply { http.start() }

    override fun close() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            dispatch(exchange)
        } catch (e: Fail) {
            Envelope(e.code, e.message)
        } catch (e: Exception) {
            e.printStackTrace()
            Envelope(50001, "stand-in error: $e", status = 500)
        }
        val (status, type, bytes) = when (reply) {
            is Envelope -> Triple(reply.status, JSON_TYPE, reply.toJson().toString().encodeToByteArray())
            is Raw -> Triple(reply.status, reply.contentType, reply.body)
        }
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.trim('/')
        val found = routes.find(exchange.requestMethod, path)
            ?: return text(if (routes.knows(path)) 405 else 404, "no ${exchange.requestMethod} /$path on the stand-in")
        val (route, params) = found
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
        val account = state.accountOf(token)
        if (route.signedIn && account == null) return Envelope(40106, "missing or invalid token", status = 401)
        val call = Call(this, exchange, params, token, account)
        return route.handle(call)
    }

    companion object {
        /** Runs the stand-in alone (from the project root, which holds stubs/seed.json) until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer().start()
            println("WordBridge backend stand-in: ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

/** What an endpoint does with a request. */
typealias Handler = Call.() -> Reply

/** One endpoint: its method, its path pattern (segments, `{name}` for a parameter) and its handler. */
class Route(val method: String, pattern: String, val signedIn: Boolean, val handle: Handler) {
    private val segments = pattern.trim('/').split('/')

    /** Literal segments win over parameters: `flashcards/stats` before `flashcards/{id}`. */
    val rank = segments.count { it.startsWith("{") }

    fun match(parts: List<String>): Map<String, String>? {
        if (parts.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((seg, part) in segments.zip(parts)) {
            if (seg.startsWith("{")) params[seg.trim('{', '}')] = part else if (seg != part) return null
        }
        return params
    }
}

/** The tiny router each area registers into; routes are signed-in only unless told otherwise. */
class Routes {
    private val list = mutableListOf<Route>()

    fun get(pattern: String, signedIn: Boolean = true, handle: Handler) = add("GET", pattern, signedIn, handle)
    fun post(pattern: String, signedIn: Boolean = true, handle: Handler) = add("POST", pattern, signedIn, handle)
    fun put(pattern: String, signedIn: Boolean = true, handle: Handler) = add("PUT", pattern, signedIn, handle)
    fun patch(pattern: String, signedIn: Boolean = true, handle: Handler) = add("PATCH", pattern, signedIn, handle)

    private fun add(method: String, pattern: String, signedIn: Boolean, handle: Handler) {
        list += Route(method, pattern, signedIn, handle)
    }

    fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        val parts = path.split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
        return list.filter { it.method == method }.sortedBy { it.rank }
            .firstNotNullOfOrNull { route -> route.match(parts)?.let { route to it } }
    }

    fun knows(path: String): Boolean = list.any { it.match(path.split('/')) != null }
}

/** One request as a handler sees it: the state, the signed-in [user], path/query parameters and the JSON body. */
class Call(
    private val server: StandInServer,
    private val exchange: HttpExchange,
    private val params: Map<String, String>,
    /** The bearer token sent, valid or not. */
    val token: String?,
    /** The signed-in account, if the token is valid. */
    val account: Account?,
) {
    val state: StandInState get() = server.state
    val seed: Seed get() = server.state.seed
    val baseUrl: String get() = server.baseUrl
    fun now(): Long = state.now()

    /** The signed-in account; routes registered as signed-in always have one. */
    val user: Account get() = account ?: fail(40106, "not signed in")

    val body: ByteArray by lazy { exchange.requestBody.readBytes() }
    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    fun param(name: String): String = params.getValue(name)

    private val query: Map<String, String> by lazy {
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }
    }

    fun query(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun queryInt(name: String, default: Int): Int =
        query(name)?.let { it.toIntOrNull() ?: fail(40001, "$name must be a number") } ?: default

    /** The request body as a JSON object (40001 when it is not one). */
    val json: JsonObject by lazy {
        runCatching { Json.parseToJsonElement(body.decodeToString()) as JsonObject }
            .getOrElse { fail(40001, "the body must be a JSON object") }
    }

    fun stringOrNull(key: String): String? = (json[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
    fun string(key: String): String = stringOrNull(key) ?: fail(40001, "$key is required")
    fun int(key: String): Int = (json[key] as? JsonPrimitive)?.intOrNull ?: fail(40001, "$key must be a number")
    fun strings(key: String): List<String> =
        runCatching { json.getValue(key).jsonArray.map { it.jsonPrimitive.content } }
            .getOrElse { fail(40001, "$key must be a list") }

    fun objects(key: String): List<JsonObject> =
        runCatching { json.getValue(key).jsonArray.map { it as JsonObject } }
            .getOrElse { fail(40001, "$key must be a list of objects") }

    /** An enum sent by constant name, one of [allowed]. */
    fun enum(key: String, allowed: Collection<String>): String =
        string(key).also { if (it !in allowed) fail(40001, "$key must be one of $allowed") }
}

/** What a handler returns: an envelope, or raw bytes for the endpoints outside the API (uploads, pages). */
sealed interface Reply

class Envelope(val code: Int, val message: String, val data: JsonElement? = null, val status: Int = 200) : Reply {
    fun toJson() = buildJsonObject {
        put("code", code)
        put("message", message)
        put("data", data ?: JsonNull)
    }
}

class Raw(val status: Int, val contentType: String, val body: ByteArray) : Reply

/** A business error: thrown anywhere in a handler, it becomes `{"code": code, "message": ...}` with HTTP 200. */
class Fail(val code: Int, override val message: String) : RuntimeException(message)

fun ok(data: JsonElement? = null): Reply = Envelope(0, "ok", data)
fun fail(code: Int, message: String): Nothing = throw Fail(code, message)
fun text(status: Int, text: String, type: String = "text/plain; charset=utf-8"): Reply =
    Raw(status, type, text.encodeToByteArray())

/** A JSON object from pairs; null values are left out. Values: String, Number, Boolean, JsonElement, List, Map. */
fun obj(vararg fields: Pair<String, Any?>): JsonObject =
    JsonObject(fields.filter { it.second != null }.associate { (k, v) -> k to v.toJson() })

fun Any?.toJson(): JsonElement = when (this) {
    null -> JsonNull
    is JsonElement -> this
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is List<*> -> JsonArray(map { it.toJson() })
    is Map<*, *> -> JsonObject(entries.associate { (k, v) -> k.toString() to v.toJson() })
    else -> error("no JSON for ${this::class}")
}

/** The app's PageResult: `{list, total, page, pageSize}` for a 1-based page. */
fun <T> page(all: List<T>, page: Int, pageSize: Int, toJson: (T) -> JsonElement): JsonObject {
    val size = pageSize.coerceIn(1, 100)
    val from = ((page.coerceAtLeast(1) - 1) * size).coerceAtMost(all.size)
    val items = all.subList(from, (from + size).coerceAtMost(all.size))
    return obj("list" to items.map(toJson), "total" to all.size, "page" to page.coerceAtLeast(1), "pageSize" to size)
}
