// Stand-in for the device: Robolectric has no hardware-backed AndroidKeyStore, which
// EncryptedTokenManager (security-crypto / Tink) needs when the app starts. This is a plain
// in-memory JCA provider named "AndroidKeyStore" (a KeyStore and an AES KeyGenerator), with no
// hardware protection. Tests and the launcher install it; the app's own code never does.
package com.zallator.stubs

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStoreStandIn {
    private const val NAME = "AndroidKeyStore"

    /** The keys of the current install, by alias. */
    internal val keys = ConcurrentHashMap<String, SecretKey>()

    /** Replaces any earlier install, so each run starts with no keys. */
    fun install() {
        keys.clear()
        Security.removeProvider(NAME)
        Security.addProvider(StandInProvider())
    }

    private class StandInProvider : Provider(NAME, "1.0", "in-memory AndroidKeyStore stand-in") {
        init {
            put("KeyStore.$NAME", MemoryKeyStore::class.java.name)
            put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        }
    }

    class MemoryKeyStore : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Gives the current time on every call, unlike AndroidKeyStore, which gives the date the
         * entry was created.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) {
            keys[alias] = SecretKeySpec(key, "AES")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Does nothing, unlike AndroidKeyStore, which throws UnsupportedOperationException because
         * its entries can't be written to a stream.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineLoad(param: KeyStore.LoadStoreParameter?) = Unit
    }

    /** Takes a KeyGenParameterSpec (read by reflection, whatever loaded its class) and stores the key under its alias. */
    class AesKeyGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            random?.let { this.random = it }
        }

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            if (size > 0) bits = size
            random?.let { this.random = it }
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            bits = keysize
            random?.let { this.random = it }
        }

        override fun engineGenerateKey(): SecretKey {
            val bytes = ByteArray(bits / 8).also(random::nextBytes)
            // The key is a plain SecretKeySpec whose bytes can be read. Keys from AndroidKeyStore
            // stay inside the store and give null from getEncoded. Purposes, block modes and the
            // spec's other settings are ignored here.
            val key = SecretKeySpec(bytes, "AES")
            alias?.let { keys[it] = key }
            return key
        }
    }
}
