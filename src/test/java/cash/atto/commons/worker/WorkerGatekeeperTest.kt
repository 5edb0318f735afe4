/*
 * Requests work through a gatekeeper whose URLs are built under localhost:8080, then checks the
 * result by hashing.
 */
package cash.atto.commons.worker

import cash.atto.commons.AttoNetwork
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test

class WorkerGatekeeperTest {
    @Test
    fun work() {
        val target = byteArrayOf(1, 2, 3)
        val work = runBlocking { WorkerGatekeeper({ "http://localhost:8080/$it" }).work(AttoNetwork.LIVE, Clock.System.now(), target) }
        // Passes only if the first byte of SHA-256 over the work bytes followed by the target is
        // zero.
        assertEquals(0, MessageDigest.getInstance("SHA-256").digest(work.value + target)[0].toInt())
    }
}
