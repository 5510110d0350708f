// Stand-in for the shop's server (not the app's code): reads the app's Retrofit service interfaces
// by reflection, so that the local test server in stubs/shopserver serves each of their methods at
// the verb and path its annotations give. Sends nothing anywhere.
package shopserver

import java.lang.reflect.Method

class Route(
    val api: String,
    val method: Method,
    val verb: String,
    val path: String,
    private val regex: Regex,
    private val vars: List<String>,
    val literals: Int,
    /** the Retrofit parameter annotations by parameter position: kind to name */
    val params: List<Pair<String, String>>,
) {
    val name: String get() = method.name

    fun match(verb: String, path: String): Map<String, String>? {
        if (verb != this.verb) return null
        val m = regex.matchEntire(path) ?: return null
        return vars.mapIndexed { i, v -> v to java.net.URLDecoder.decode(m.groupValues[i + 1], "UTF-8") }.toMap()
    }
}

object Routes {
    /** The app's service interfaces, by class name; those not in the build are skipped. */
    val interfaces = listOf(
        "com.rallemex.rallemex.network.CSApi",
        "api.ApiService",
        "api.CsApi",
        "com.seltavel.codex.apis.Api",
        "com.seltavel.ani.AniApi",
        "com.seltavel.ani.network.AniApi",
        "com.seltavel.ani.AniService",
    )

    private val verbs = mapOf(
        "retrofit2.http.GET" to "GET", "retrofit2.http.POST" to "POST", "retrofit2.http.PUT" to "PUT",
        "retrofit2.http.DELETE" to "DELETE", "retrofit2.http.PATCH" to "PATCH", "retrofit2.http.HEAD" to "HEAD",
        "retrofit2.http.OPTIONS" to "OPTIONS",
    )

    /** A method of the service interfaces by its name (also those with no path of their own). */
    fun method(name: String): java.lang.reflect.Method? = interfaces.firstNotNullOfOrNull { n ->
        try { Class.forName(n).methods.firstOrNull { it.name == name } } catch (t: Throwable) { null }
    }

    fun load(extra: List<String> = emptyList()): List<Route> {
        val out = ArrayList<Route>()
        for (name in (interfaces + extra).distinct()) {
            val cls = try { Class.forName(name) } catch (t: Throwable) { continue }
            for (m in cls.methods) routeOf(name, m)?.let { out.add(it) }
        }
        // the most specific path first: more literal segments, then fewer variables
        return out.distinctBy { it.method }.sortedWith(compareByDescending<Route> { it.literals }.thenBy { it.path.count { c -> c == '{' } })
    }

    private fun routeOf(api: String, m: Method): Route? {
        var verb: String? = null
        var path: String? = null
        for (a in m.annotations) {
            val t = a.annotationClass.java.name
            if (t in verbs) {
                verb = verbs[t]
                path = a.annotationClass.java.getMethod("value").invoke(a) as String
            } else if (t == "retrofit2.http.HTTP") {
                verb = (a.annotationClass.java.getMethod("method").invoke(a) as String).uppercase()
                path = a.annotationClass.java.getMethod("path").invoke(a) as String
            }
        }
        // @Url operations (no path of their own) reach the upload URLs this server hands out
        if (verb == null || path.isNullOrEmpty()) return null
        val params = m.parameterAnnotations.map { anns ->
            anns.firstNotNullOfOrNull { a ->
                val t = a.annotationClass.java.simpleName
                val n = try { a.annotationClass.java.getMethod("value").invoke(a) as? String } catch (e: Exception) { null } ?: ""
                if (a.annotationClass.java.name.startsWith("retrofit2.http.")) t to n else null
            } ?: ("" to "")
        }
        val p = path.orEmpty().substringBefore('?').trim('/')
        val vars = ArrayList<String>()
        val literals = if (p.isEmpty()) 0 else p.split('/').count { !it.contains('{') }
        val sb = StringBuilder()
        if (path.orEmpty().startsWith("http")) {
            // an absolute URL on another host: served by its path
            val rest = java.net.URI(path!!.substringBefore('?')).path.trim('/')
            return routeOfPath(api, m, verb, rest, params)
        }
        sb.append("(?:/.*)?")
        if (p.isNotEmpty()) {
            sb.append('/')
            var i = 0
            while (i < p.length) {
                val c = p[i]
                if (c == '{') {
                    val end = p.indexOf('}', i)
                    vars.add(p.substring(i + 1, end))
                    sb.append("([^/]+)")
                    i = end + 1
                } else {
                    sb.append(Regex.escape(c.toString()))
                    i++
                }
            }
        }
        sb.append("/?")
        return Route(api, m, verb, p, Regex(sb.toString()), vars, literals, params)
    }

    private fun routeOfPath(api: String, m: Method, verb: String, p: String, params: List<Pair<String, String>>): Route {
        val vars = ArrayList<String>()
        val rx = "(?:/.*)?/" + p.split('/').joinToString("/") { seg ->
            if (seg.startsWith("{")) { vars.add(seg.trim('{', '}')); "([^/]+)" } else Regex.escape(seg)
        } + "/?"
        return Route(api, m, verb, p, Regex(rx), vars, p.split('/').count { !it.contains('{') }, params)
    }
}
