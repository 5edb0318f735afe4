/*
 * Keeps a work value as raw bytes but serializes it as a hex string, so JSON carries text while
 * code keeps bytes.
 */
package cash.atto.commons

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Plain class, so two instances holding equal bytes are not equal under ==.
 */
class AttoWork(val value: ByteArray)

fun ByteArray.toHex(): String = toHexString()

object AttoWorkSerializer : KSerializer<AttoWork> {
    override val descriptor = PrimitiveSerialDescriptor("AttoWork", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AttoWork) = encoder.encodeString(value.value.toHex())

    /**
     * Throws if the string is not valid hex; "0a0b" decodes to bytes 10 and 11.
     */
    override fun deserialize(decoder: Decoder): AttoWork = AttoWork(decoder.decodeString().hexToByteArray())
}
