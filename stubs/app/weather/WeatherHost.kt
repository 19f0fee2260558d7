/*
 * Stand-in for the weather and reverse-geocoding services (res/values/strings.xml: weather_api_base_url and
 * geocoding_api_base_url point at this machine, port 8089): an HTTP server started with the app (androidx.startup,
 * see the manifest) that answers `data/2.5/weather?lat=&lon=&units=` with the current weather computed for that place
 * and moment (the sun's position gives the day's warmth, sunrise and sunset; latitude and season the climate; the
 * air's moisture the clouds and rain) and `reverse?lat=&lon=` with the place's grid locator as its postcode. No
 * service can be reached from here. Each process that runs the app holds the port (shared, SO_REUSEPORT), so any of
 * them answers.
 */
package app.weather

import android.content.Context
import androidx.startup.Initializer
import java.net.InetAddress
import java.net.ServerSocket
import java.net.StandardSocketOptions
import java.time.Instant
import java.time.ZoneOffset
import kotlin.concurrent.thread
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.math.sin
import kotlin.math.tan
import org.json.JSONArray
import org.json.JSONObject

object WeatherHost {
    const val PORT = 8089
    private var server: ServerSocket? = null

    /** Serves on 127.0.0.1:[PORT] (once a process). */
    @Synchronized
    fun start() {
        if (server != null) return
        // a port held by a process that does not share it: that one answers
        server = ServerSocket().runCatching {
            runCatching { setOption(StandardSocketOptions.SO_REUSEPORT, true) }
            bind(java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), PORT))
            this
        }.getOrNull() ?: return
        thread(isDaemon = true, name = "WeatherHost") {
            while (true) {
                val socket = runCatching { server!!.accept() }.getOrNull() ?: break
                runCatching { socket.use { answer(it.getInputStream().bufferedReader().readLine().orEmpty(), it.getOutputStream()) } }
            }
        }
    }

    /** The request line `GET /path?query HTTP/1.1` answered as JSON. */
    private fun answer(requestLine: String, out: java.io.OutputStream) {
        val target = requestLine.split(' ').getOrElse(1) { "/" }
        val query = target.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val lat = query["lat"]?.toDoubleOrNull()
        val lon = query["lon"]?.toDoubleOrNull()
        val body = when {
            lat == null || lon == null || abs(lat) > 90 || abs(lon) > 180 -> null
            target.startsWith("/data/2.5/weather") -> weather(lat, lon, query["units"] ?: "standard", Instant.now())
            target.startsWith("/reverse") -> JSONObject().put("lat", lat).put("lon", lon)
                .put("address", JSONObject().put("postcode", locator(lat, lon)))
            else -> null
        }
        val (status, bytes) = if (body != null) "200 OK" to body.toString().toByteArray()
        else "400 Bad Request" to """{"cod":"400","message":"wrong latitude or longitude"}""".toByteArray()
        out.write("HTTP/1.1 $status\r\nContent-Type: application/json\r\nContent-Length: ${bytes.size}\r\nConnection: close\r\n\r\n".toByteArray())
        out.write(bytes)
        out.flush()
    }

    /** The weather at [lat], [lon] at [now], in the service's shape; temperatures in [units] (imperial: °F, mph;
     *  metric: °C, m/s; standard: K, m/s). */
    fun weather(lat: Double, lon: Double, units: String, now: Instant): JSONObject {
        val utc = now.atOffset(ZoneOffset.UTC)
        val day = utc.dayOfYear
        val hours = utc.hour + utc.minute / 60.0 + utc.second / 3600.0
        val phi = Math.toRadians(lat)
        // the sun: its declination for the day, the place's solar time, and the half day's hour angle
        val declination = Math.toRadians(23.44) * sin(2 * PI * (284 + day) / 365)
        val solarHours = hours + lon / 15
        val halfDay = acos((-tan(phi) * tan(declination)).coerceIn(-1.0, 1.0)) * 12 / PI
        val midnight = utc.toLocalDate().atStartOfDay().toEpochSecond(ZoneOffset.UTC)
        fun at(solar: Double) = midnight + ((solar - lon / 15) * 3600).roundToLong()
        // the climate: colder away from the equator, summer in the hemisphere the sun stands over, warmest at 15:00
        val mean = 28 - 0.0065 * lat * lat
        val season = 0.18 * abs(lat) * (declination / Math.toRadians(23.44)) * (if (lat < 0) -1 else 1)
        val celsius = mean + season + 4 * cos(2 * PI * (solarHours - 15) / 24)
        // the air's moisture: a dew point that follows the day's mean, so the afternoon is drier than the night
        val dewPoint = mean + season - 6
        fun vapour(t: Double) = 6.112 * exp(17.62 * t / (243.12 + t))
        val humidity = (100 * vapour(dewPoint) / vapour(celsius)).coerceIn(0.0, 100.0)
        val clouds = ((humidity - 40) * 1.6).coerceIn(0.0, 100.0).roundToInt()
        val (id, main, description) = when {
            humidity >= 95 && celsius <= 0 -> Triple(600, "Snow", "light snow")
            humidity >= 95 -> Triple(500, "Rain", "light rain")
            clouds < 11 -> Triple(800, "Clear", "clear sky")
            clouds < 25 -> Triple(801, "Clouds", "few clouds")
            clouds < 50 -> Triple(802, "Clouds", "scattered clouds")
            clouds < 85 -> Triple(803, "Clouds", "broken clouds")
            else -> Triple(804, "Clouds", "overcast clouds")
        }
        // the winds: westerlies strongest at the middle latitudes, trade winds from the east nearer the equator
        val windMs = 2 + 4 * sin(2 * phi) * sin(2 * phi)
        val windDeg = if (abs(lat) in 30.0..60.0) 270 else 90
        // the apparent temperature (Steadman) from the air's warmth, moisture and wind
        val feels = celsius + 0.33 * humidity / 100 * vapour(celsius) - 0.7 * windMs - 4
        fun temp(c: Double) = when (units) { "imperial" -> c * 9 / 5 + 32; "metric" -> c; else -> c + 273.15 }
        val speed = if (units == "imperial") windMs * 2.23694 else windMs
        return JSONObject()
            .put("coord", JSONObject().put("lat", lat).put("lon", lon))
            .put("weather", JSONArray().put(JSONObject().put("id", id).put("main", main).put("description", description)
                .put("icon", mapOf(800 to "01", 801 to "02", 802 to "03", 803 to "04", 804 to "04", 500 to "10", 600 to "13").getValue(id) +
                    if (solarHours.mod(24.0) in 12 - halfDay..12 + halfDay) "d" else "n")))
            .put("main", JSONObject().put("temp", round2(temp(celsius))).put("feels_like", round2(temp(feels)))
                .put("pressure", 1013).put("humidity", humidity.roundToInt()))
            .put("visibility", if (humidity >= 95) 2000 else 10000)
            .put("wind", JSONObject().put("speed", round2(speed)).put("deg", windDeg))
            .put("clouds", JSONObject().put("all", clouds))
            .put("dt", now.epochSecond)
            .put("sys", JSONObject().put("sunrise", at(12 - halfDay)).put("sunset", at(12 + halfDay)))
            .put("timezone", ((lon / 15).roundToInt() * 3600).toString())
    }

    private fun round2(v: Double) = (v * 100).roundToInt() / 100.0

    /** The Maidenhead grid locator of a place (six characters, about 5 by 2.5 km), e.g. JO62qm for Berlin. */
    fun locator(lat: Double, lon: Double): String {
        val x = (lon + 180).coerceIn(0.0, 359.999999)
        val y = (lat + 90).coerceIn(0.0, 179.999999)
        return "${'A' + (x / 20).toInt()}${'A' + (y / 10).toInt()}${((x % 20) / 2).toInt()}${(y % 10).toInt()}" +
            "${'a' + ((x % 2) * 12).toInt()}${'a' + ((y % 1) * 24).toInt()}"
    }

    /** Starts the service with the app. */
    class Startup : Initializer<Unit> {
        override fun create(context: Context) = start()

        override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
    }
}
