/*
 * Writes the two client messages of the NTLM handshake. generateType1Msg writes a fixed 32-byte
 * header. generateType3Msg parses the server's challenge and derives an NTLMv2 key from the MD4
 * hash of the password through HMAC-MD5. It then builds a blob from a timestamp, a random client
 * challenge and the server's target info, and lays the responses and names out as a payload behind
 * a 64-byte header. MessageWriter does all the little-endian writing, and the companion holds the
 * flags, the readers and MD4. Apart from the random source, the engine keeps no state between
 * calls.
 */
package com.sytenix.http.internal.ntlm

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Builds the NTLM messages of the NTLM HTTP authentication handshake: the negotiate message
 * (type 1) and, from the server's challenge (type 2), the authenticate message (type 3) with an
 * NTLMv2 response. Messages are Base64 text, as they go in the `Authorization` header.
 */
internal class NTLMEngineImpl {

    /**
     * This one source supplies the random client challenge and the random LM client challenge in
     * each type 3 message.
     */
    private val random = SecureRandom()

    /**
     * The negotiate message. [domain] and [workstation] are not sent (the message asks for the
     * server's target information instead).
     */
    @Suppress("UNUSED_PARAMETER")
    fun generateType1Msg(domain: String?, workstation: String?): String {
        // The 32 bytes are the 8-byte signature, the 4-byte message type, the 4-byte flags and two
        // 8-byte security buffers.
        val message = MessageWriter(TYPE1_LENGTH)
        message.bytes(SIGNATURE)
        message.int32(1)
        message.int32(TYPE1_FLAGS)
        // empty domain and workstation security buffers
        message.securityBuffer(0, 0)
        message.securityBuffer(0, 0)
        return Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The authenticate message answering the server's [challenge] (the Base64 type 2 message) for
     * [username] with [password], in [domain] (or the server's own domain when null) from
     * [workstation].
     *
     * @throws IllegalArgumentException if [challenge] is not an NTLM challenge message.
     */
    fun generateType3Msg(
        username: String,
        password: CharArray,
        domain: String?,
        workstation: String?,
        challenge: String
    ): String {
        val type2 = Base64.decode(challenge, Base64.DEFAULT)
        // At least 32 bytes are needed because the server challenge is copied from bytes 24 to 32.
        // The signature and a message type of 2 are checked before any field is read.
        require(type2.size >= 32 && type2.copyOfRange(0, 8).contentEquals(SIGNATURE) && readInt32(type2, 8) == 2) {
            "Not an NTLM challenge message."
        }
        val serverFlags = readInt32(type2, 20)
        val serverChallenge = type2.copyOfRange(24, 32)
        // The target info buffer has its length at byte 40 and its offset at byte 44, so it is
        // only read when the message reaches 48 bytes. An empty buffer or one that points past the
        // end becomes an empty array, so the blob is still well formed.
        val targetInfo = if (type2.size >= 48) {
            val length = readInt16(type2, 40)
            val offset = readInt32(type2, 44)
            if (length > 0 && offset + length <= type2.size) type2.copyOfRange(offset, offset + length) else ByteArray(0)
        } else {
            ByteArray(0)
        }
        // The target name is decoded as UTF-16LE from the buffer at bytes 12 and 16. It falls back
        // to an empty string when it is empty or out of range.
        val targetName = if (type2.size >= 20) {
            val length = readInt16(type2, 12)
            val offset = readInt32(type2, 16)
            if (length > 0 && offset + length <= type2.size) String(type2, offset, length, Charsets.UTF_16LE) else ""
        } else {
            ""
        }
        // When no domain is given, the server's target name is used. It is both hashed into the
        // key and sent in the domain field.
        val userDomain = domain ?: targetName

        // NTLMv2: the key is HMAC-MD5 over the user and domain with the NT hash of the password.
        val ntHash = md4(String(password).toByteArray(Charsets.UTF_16LE))
        // Only the username is upper-cased, and the domain goes into the key exactly as given.
        val v2Key = hmacMd5(ntHash, (username.uppercase() + userDomain).toByteArray(Charsets.UTF_16LE))
        val clientChallenge = ByteArray(8).also { random.nextBytes(it) }
        // The size is the 28 fixed bytes written before the target info (4 + 4 + 8 + 8 + 4), plus
        // the target info, plus 4 trailing zero bytes.
        val blob = MessageWriter(28 + targetInfo.size + 4).apply {
            int32(0x00000101)
            int32(0)
            // Converts milliseconds since the Unix epoch into 100-nanosecond ticks counted from
            // the earlier epoch that MILLIS_1601_TO_1970 measures from.
            int64((System.currentTimeMillis() + MILLIS_1601_TO_1970) * 10_000L)
            bytes(clientChallenge)
            int32(0)
            bytes(targetInfo)
            int32(0)
        }.toByteArray()
        // The proof is HMAC-MD5 over the server challenge followed by the blob. The response
        // carries the 16-byte proof and then the blob itself.
        val ntProof = hmacMd5(v2Key, serverChallenge + blob)
        val ntResponse = ntProof + blob
        val lmClientChallenge = ByteArray(8).also { random.nextBytes(it) }
        // The LM response is a 16-byte HMAC followed by its 8 random bytes, which makes 24 bytes
        // in all.
        val lmResponse = hmacMd5(v2Key, serverChallenge + lmClientChallenge) + lmClientChallenge

        val domainBytes = userDomain.toByteArray(Charsets.UTF_16LE)
        val userBytes = username.toByteArray(Charsets.UTF_16LE)
        val hostBytes = (workstation ?: "").toByteArray(Charsets.UTF_16LE)
        // Only flags from TYPE3_FLAGS that the server also set are kept, with Unicode always
        // added. For example, server flags 0x00000201 give 0x00000201, and server flags 0x00000200
        // still give 0x00000201.
        val flags = TYPE3_FLAGS and (serverFlags or FLAG_UNICODE)

        // The 64-byte header is the 8-byte signature, the 4-byte type, six 8-byte security buffers
        // and the 4-byte flags.
        var offset = TYPE3_HEADER_LENGTH
        val message = MessageWriter(TYPE3_HEADER_LENGTH + lmResponse.size + ntResponse.size + domainBytes.size + userBytes.size + hostBytes.size)
        message.bytes(SIGNATURE)
        message.int32(3)
        // Each buffer's offset is the previous offset plus the previous part's size. For example,
        // the LM response starts at 64 and is 24 bytes long, so the NT response starts at 88.
        for (part in listOf(lmResponse, ntResponse, domainBytes, userBytes, hostBytes)) {
            message.securityBuffer(part.size, offset)
            offset += part.size
        }
        // no session key
        message.securityBuffer(0, offset)
        message.int32(flags)
        // The payload must be written in the same order as the security buffers above, or their
        // offsets would point at the wrong bytes.
        message.bytes(lmResponse)
        message.bytes(ntResponse)
        message.bytes(domainBytes)
        message.bytes(userBytes)
        message.bytes(hostBytes)
        return Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP)
    }

    /** A little-endian message buffer. */
    private class MessageWriter(size: Int) {
        private val buffer = java.io.ByteArrayOutputStream(size)

        fun bytes(value: ByteArray) = buffer.write(value)

        /**
         * Writes the low byte first, so int32(3) gives the bytes 03 00 00 00.
         */
        fun int16(value: Int) {
            buffer.write(value and 0xff)
            buffer.write((value ushr 8) and 0xff)
        }

        fun int32(value: Int) {
            int16(value and 0xffff)
            int16((value ushr 16) and 0xffff)
        }

        /**
         * Writes the low 32 bits first, which keeps the whole 64-bit value little-endian.
         */
        fun int64(value: Long) {
            int32((value and 0xffffffffL).toInt())
            int32((value ushr 32).toInt())
        }

        /** A security buffer: length, allocated length and offset of a payload part. */
        fun securityBuffer(length: Int, offset: Int) {
            // The length is written twice, as the length and as the allocated length.
            int16(length)
            int16(length)
            int32(offset)
        }

        fun toByteArray(): ByteArray = buffer.toByteArray()
    }

    private companion object {
        /**
         * Every message starts with these 8 bytes, and generateType3Msg checks the challenge
         * against them.
         */
        val SIGNATURE = byteArrayOf('N'.code.toByte(), 'T'.code.toByte(), 'L'.code.toByte(), 'M'.code.toByte(),
            'S'.code.toByte(), 'S'.code.toByte(), 'P'.code.toByte(), 0)
        const val FLAG_UNICODE = 0x00000001
        const val FLAG_REQUEST_TARGET = 0x00000004
        const val FLAG_NTLM = 0x00000200
        const val FLAG_ALWAYS_SIGN = 0x00008000
        const val FLAG_EXTENDED_SESSION_SECURITY = 0x00080000
        const val FLAG_TARGET_INFO = 0x00800000
        const val FLAG_128 = 0x20000000
        /**
         * This is the top bit of the 32-bit flags. It is written as a negative number because
         * 0x80000000 does not fit in an Int.
         */
        const val FLAG_56 = -0x80000000
        const val TYPE1_FLAGS = FLAG_UNICODE or FLAG_REQUEST_TARGET or FLAG_NTLM or FLAG_ALWAYS_SIGN or
            FLAG_EXTENDED_SESSION_SECURITY or FLAG_128 or FLAG_56
        /**
         * The authenticate message may also carry the target info flag, which the negotiate
         * message does not ask for.
         */
        const val TYPE3_FLAGS = TYPE1_FLAGS or FLAG_TARGET_INFO
        const val TYPE1_LENGTH = 32
        const val TYPE3_HEADER_LENGTH = 64
        const val MILLIS_1601_TO_1970 = 11_644_473_600_000L

        /**
         * Each byte is masked to 0..255 so that sign extension cannot spill into the higher bits.
         * An offset past the end of the array throws.
         */
        fun readInt16(data: ByteArray, offset: Int): Int =
            (data[offset].toInt() and 0xff) or ((data[offset + 1].toInt() and 0xff) shl 8)

        fun readInt32(data: ByteArray, offset: Int): Int =
            readInt16(data, offset) or (readInt16(data, offset + 2) shl 16)

        /**
         * A new Mac instance is made for each call, so no state is kept between hashes.
         */
        fun hmacMd5(key: ByteArray, data: ByteArray): ByteArray =
            Mac.getInstance("HmacMD5").run {
                init(SecretKeySpec(key, "HmacMD5"))
                doFinal(data)
            }

        /** MD4 (RFC 1320), which the NT hash uses and the platform does not provide. */
        fun md4(input: ByteArray): ByteArray {
            // The padding leaves room for the 0x80 byte and the 8-byte bit length. For example, 10
            // input bytes give 64 padded bytes, and 56 input bytes give 128.
            val bitLength = input.size.toLong() * 8
            val padded = ByteArray(((input.size + 8) / 64 + 1) * 64)
            input.copyInto(padded)
            padded[input.size] = 0x80.toByte()
            for (i in 0 until 8) padded[padded.size - 8 + i] = (bitLength ushr (8 * i)).toByte()
            var a = 0x67452301
            var b = 0xefcdab89.toInt()
            var c = 0x98badcfe.toInt()
            var d = 0x10325476
            val x = IntArray(16)
            for (block in padded.indices step 64) {
                // Each 64-byte block is read as 16 little-endian words.
                for (i in 0 until 16) x[i] = readInt32(padded, block + i * 4)
                val aa = a; val bb = b; val cc = c; val dd = d
                fun f(x: Int, y: Int, z: Int) = (x and y) or (x.inv() and z)
                fun g(x: Int, y: Int, z: Int) = (x and y) or (x and z) or (y and z)
                fun h(x: Int, y: Int, z: Int) = x xor y xor z
                // In the first round, i % 4 picks which of the four words is updated and which
                // shift is used, while the words are read in order.
                for (i in 0 until 16) {
                    val s = intArrayOf(3, 7, 11, 19)[i % 4]
                    when (i % 4) {
                        0 -> a = Integer.rotateLeft(a + f(b, c, d) + x[i], s)
                        1 -> d = Integer.rotateLeft(d + f(a, b, c) + x[i], s)
                        2 -> c = Integer.rotateLeft(c + f(d, a, b) + x[i], s)
                        else -> b = Integer.rotateLeft(b + f(c, d, a) + x[i], s)
                    }
                }
                for (i in 0 until 16) {
                    // The second round reads the words column-wise: i = 0, 1, 2, 3, 4 reads words
                    // 0, 4, 8, 12, 1.
                    val k = (i % 4) * 4 + i / 4
                    val s = intArrayOf(3, 5, 9, 13)[i % 4]
                    val v = x[k] + 0x5a827999
                    when (i % 4) {
                        0 -> a = Integer.rotateLeft(a + g(b, c, d) + v, s)
                        1 -> d = Integer.rotateLeft(d + g(a, b, c) + v, s)
                        2 -> c = Integer.rotateLeft(c + g(d, a, b) + v, s)
                        else -> b = Integer.rotateLeft(b + g(c, d, a) + v, s)
                    }
                }
                // This table gives the order in which the third round reads the words.
                val order = intArrayOf(0, 8, 4, 12, 2, 10, 6, 14, 1, 9, 5, 13, 3, 11, 7, 15)
                for (i in 0 until 16) {
                    val s = intArrayOf(3, 9, 11, 15)[i % 4]
                    val v = x[order[i]] + 0x6ed9eba1
                    when (i % 4) {
                        0 -> a = Integer.rotateLeft(a + h(b, c, d) + v, s)
                        1 -> d = Integer.rotateLeft(d + h(a, b, c) + v, s)
                        2 -> c = Integer.rotateLeft(c + h(d, a, b) + v, s)
                        else -> b = Integer.rotateLeft(b + h(c, d, a) + v, s)
                    }
                }
                // The state from before the block is added back, so each block builds on the
                // result of the one before it.
                a += aa; b += bb; c += cc; d += dd
            }
            // The digest is the four state words written little-endian, which makes 16 bytes.
            val out = MessageWriter(16)
            out.int32(a); out.int32(b); out.int32(c); out.int32(d)
            return out.toByteArray()
        }
    }
}
