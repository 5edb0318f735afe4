/*
 * Requests proof-of-work from a remote HTTP service for a given network. The network chooses the
 * base URL, and headers from the caller are attached. A JSON body carrying the timestamp and the
 * hex-encoded target is posted to "/works". The work value is then decoded from the JSON response.
 */
package cash.atto.commons.worker

import cash.atto.commons.AttoNetwork
import cash.atto.commons.AttoWork
import cash.atto.commons.AttoWorkSerializer
import cash.atto.commons.serialiazer.InstantMillisSerializer
import cash.atto.commons.toHex
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.accept
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.time.Duration.Companion.minutes
import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable

class WorkerGatekeeper(
    private val urlProvider: (AttoNetwork) -> String = { "https://gatekeeper.${it.name.lowercase()}.application.example" },
    private val headerProvider: suspend () -> Map<String, String> = { emptyMap() }
) : AttoWorker {

    // The timestamp is sent as milliseconds through InstantMillisSerializer.
    @Serializable
    data class Request(
        @Serializable(InstantMillisSerializer::class)
        val timestamp: Instant,
        val target: String
    )

    @Serializable
    private data class Response(
        @Serializable(AttoWorkSerializer::class)
        val work: AttoWork
    )

    override suspend fun work(threshold: ULong, target: ByteArray): AttoWork {
        TODO()
    }

    override suspend fun work(
        network: AttoNetwork,
        timestamp: Instant,
        target: ByteArray
    ): AttoWork {
        // The header provider suspends and runs once per request, so its headers can change
        // between calls.
        val headers = headerProvider()
        val url = urlProvider(network)
        return httpClient.post("${url}/works") {
            contentType(ContentType.Application.Json)
            accept(ContentType.Application.Json)
            setBody(
                Request(
                    timestamp,
                    target.toHex()
                )
            )

            headers {
                // Each pair is appended, so a repeated key adds a value instead of replacing it.
                headers.forEach { (key, value) ->
                    append(key, value)
                }
            }

            // Work generation can take a while on the remote side
            timeout {
                // Only the socket timeout is raised; other timeouts are left unchanged.
                socketTimeoutMillis = 5.minutes.inWholeMilliseconds
            }
        }.body<Response>().work
    }

    override fun close() {
    }

}
