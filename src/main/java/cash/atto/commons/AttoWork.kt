package cash.atto.commons

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.*
import kotlinx.serialization.encoding.*

class AttoWork(val value: ByteArray)

fun ByteArray.toHex(): String = toHexString()

object AttoWorkSerializer : KSerializer<AttoWork> {
    override val descriptor = PrimitiveSerialDescriptor("AttoWork", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: AttoWork) {
        encoder.encodeString(value.value.toHex())
    }

    override fun deserialize(decoder: Decoder): AttoWork {
        return AttoWork(decoder.decodeString().hexToByteArray())
    }
}
