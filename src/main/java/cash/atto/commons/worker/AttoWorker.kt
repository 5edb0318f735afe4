/*
 * Declares work computation for a target, either against an explicit threshold or from network and
 * timestamp, and sets up a module-wide HTTP client with JSON content negotiation.
 */
package cash.atto.commons.worker

import cash.atto.commons.AttoNetwork
import cash.atto.commons.AttoWork
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.datetime.Instant

interface AttoWorker : AutoCloseable {
    suspend fun work(threshold: ULong, target: ByteArray): AttoWork

    suspend fun work(network: AttoNetwork, timestamp: Instant, target: ByteArray): AttoWork
}

/**
 * Top-level and internal, so this one client is shared within the module.
 */
internal val httpClient = HttpClient(OkHttp) { install(ContentNegotiation) { json() } }
