/*
 * Serializes an Instant as one epoch-millisecond long, declared as a LONG primitive so formats
 * write a bare number instead of a string.
 */
package cash.atto.commons.serialiazer

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InstantMillisSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("InstantMillis", PrimitiveKind.LONG)

    /**
     * Sub-millisecond precision is dropped: 1500 microseconds past the epoch encodes as 1 and
     * decodes back as one millisecond.
     */
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.toEpochMilliseconds())

    override fun deserialize(decoder: Decoder): Instant = Instant.fromEpochMilliseconds(decoder.decodeLong())
}
