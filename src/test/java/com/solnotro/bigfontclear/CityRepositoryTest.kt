package com.solnotro.bigfontclear

import com.solnotro.bigfontclear.data.repository.CityRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

// Under Robolectric, as the app runs: OkHttp then finds the platform classes it probes for.
@RunWith(RobolectricTestRunner::class)
class CityRepositoryTest {

    companion object {
        private val server = MockWebServer()
        private lateinit var repository: CityRepository

        @BeforeClass @JvmStatic
        fun start() {
            server.start()
            System.setProperty("weather.api.url", server.url("/").toString())
            repository = CityRepository.getInstance()
        }

        @AfterClass @JvmStatic
        fun stop() = server.shutdown()

        private const val TREE = """[{"name":"Guangdong","children":[
            {"name":"Guangzhou","children":[{"name":"Tianhe"},{"name":"Yuexiu"}]},{"name":"Shenzhen"}]},
            {"name":"Beijing","children":[{"name":"Beijing"}]},{"name":"Shenzhen","children":[]}]"""
    }

    private fun envelope(code: Int, msg: String, data: String) =
        server.enqueue(MockResponse().setBody("""{"code":$code,"msg":"$msg","data":$data}"""))

    @Test
    fun areasAreCachedAndFlattenedToLeafNames() = runBlocking {
        envelope(200, "ok", TREE)
        assertEquals(listOf("Guangdong", "Beijing", "Shenzhen"), repository.getAreas(true).getOrThrow().map { it.name })
        val requests = server.requestCount
        assertEquals("/area", server.takeRequest().path)

        assertEquals(listOf("Tianhe", "Yuexiu", "Shenzhen", "Beijing"), repository.getFlattenCities().getOrThrow())
        assertEquals(requests, server.requestCount)

        envelope(200, "ok", """[{"name":"Hainan"}]""")
        assertEquals("Hainan", repository.getAreas(true).getOrThrow().single().name)
    }

    @Test
    fun failuresCarryTheirReason() = runBlocking {
        envelope(500, "area service down", "null")
        assertEquals("area service down", repository.getAreas(true).exceptionOrNull()?.message)

        server.enqueue(MockResponse().setResponseCode(503))
        assertTrue(repository.getAreas(true).exceptionOrNull()!!.message!!.startsWith("HTTP 503"))

        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertTrue(repository.getAreas(true).exceptionOrNull() is IOException)
    }
}
