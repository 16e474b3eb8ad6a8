// Stand-in for the web hosts media-host.example and apps.example: answers from data.json by the form
// field "pastor", serves pictures/. start() makes it the JVM's HTTP proxy.
package stubs

import com.google.gson.*
import okhttp3.HttpUrl
import okhttp3.mockwebserver.*
import okio.Buffer
import java.io.File

class HostsServer : Dispatcher() {
    private val data = JsonParser.parseString(File("stubs/data.json").readText()).asJsonObject
    val server = MockWebServer()

    fun start() = apply {
        server.setDispatcher(this)
        server.start()
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port.toString())
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.path.substringAfter("/AppFiles/PastorsApps/")
        val picture = File("stubs/pictures", path.removePrefix("Pictures/"))
        if (picture.isFile) return MockResponse().setBody(Buffer().write(picture.readBytes()))
        val pastor = HttpUrl.parse("http://form/?" + request.body.readUtf8())!!.queryParameter("pastor")
        fun rows(kind: String, category: String? = null) = JsonArray().apply {
            data[kind].asJsonArray.map { it.asJsonObject }
                    .filter { it["pastor_id"].asString == pastor && (category == null || it["category"].asString == category) }.forEach(::add)
        }
        val answer = when (path) {
            "app_contacts.php" -> rows("contacts")
            "app_pictures.php" -> rows("pictures")
            "app_videos.php" -> JsonObject().apply {
                for (category in listOf("preaching", "teaching")) add(category, rows("videos", category))
            }
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(answer.toString())
    }
}
