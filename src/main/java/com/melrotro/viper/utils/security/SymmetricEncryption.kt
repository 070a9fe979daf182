/*
 * Encrypts and decrypts bytes with AES in CBC mode and PKCS7 padding, in two formats that cannot
 * be mixed. In the password format, each call draws a random 16-byte IV and a 32-byte salt and
 * derives the key with PBKDF2. It writes IV, salt and ciphertext, and decryption splits at the
 * same fixed offsets to derive the key again. In the key format, the key comes from
 * AndroidKeyStore by alias and the cipher picks its own IV. The output is prefixed with a 2-byte
 * IV length that decryption reads back. Every operation builds its own Cipher, so no cipher state
 * is shared between calls.
 */
package com.melrotro.viper.utils.security

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import java.nio.ByteBuffer
import java.security.Key
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import timber.log.Timber

object SymmetricEncryption {

    private const val CIPHER_ALGORITHM = "AES"
    private const val KEY_DERIVATION_ALGORITHM = "PBKDF2WithHmacSHA1"
    private const val CIPHER_CONFIGURATION = "AES/CBC/PKCS7Padding"
    /**
     * The password format stores no iteration count, salt length or IV length, so changing any of
     * them makes earlier ciphertext undecryptable.
     */
    private const val DEFAULT_KEY_STRETCHING_ITERATION_COUNT = 1024
    private const val DEFAULT_IV_LENGTH = 16
    private const val DEFAULT_SALT_LENGTH = 32
    /**
     * Given in bits: PBKDF2 yields a 32-byte key and the keystore key is also 256 bits.
     */
    private const val DEFAULT_KEY_LENGTH = 256
    private const val DEFAULT_KEYSTORE = "AndroidKeyStore"
    /**
     * Size in bytes of the length prefix, which is one Short.
     */
    private const val DEFAULT_IV_SIZE_ARRAY = 2

    private fun createRandomBytesArray(size: Int): ByteArray {
        val bytes = ByteArray(size)
        SecureRandom().nextBytes(bytes)
        return bytes
    }

    private fun getIV(): ByteArray = createRandomBytesArray(DEFAULT_IV_LENGTH)

    /**
     * Arrays.copyOfRange pads with zeros if the input is shorter than 16 bytes, so a truncated
     * input yields a zero-filled IV here instead of an error.
     */
    private fun extractIV(encryptedData: ByteArray): ByteArray {
        return Arrays.copyOfRange(encryptedData, 0, DEFAULT_IV_LENGTH)
    }

    private fun getSalt(): ByteArray = createRandomBytesArray(DEFAULT_SALT_LENGTH)

    private fun extractSalt(encryptedData: ByteArray): ByteArray {
        // Bytes 16 to 47 of the password-format data.
        return Arrays.copyOfRange(encryptedData, DEFAULT_IV_LENGTH, DEFAULT_IV_LENGTH + DEFAULT_SALT_LENGTH)
    }

    private fun extractEncryptedContent(encryptedData: ByteArray): ByteArray {
        val startIndex = DEFAULT_IV_LENGTH + DEFAULT_SALT_LENGTH
        // This throws if the input is shorter than 48 bytes, because the start index then lies
        // past the end.
        return Arrays.copyOfRange(encryptedData, startIndex, encryptedData.size)
    }

    private fun getKey(password: String, salt: ByteArray): ByteArray {
        val spec = PBEKeySpec(
            password.toCharArray(),
            salt,
            DEFAULT_KEY_STRETCHING_ITERATION_COUNT,
            DEFAULT_KEY_LENGTH
        )

        // Equal password and salt always give the same key, which is why decrypt can rebuild it
        // from the stored salt.
        return SecretKeyFactory.getInstance(KEY_DERIVATION_ALGORITHM).generateSecret(spec).encoded
    }

    fun getCipherKey(password: String, salt: ByteArray): SecretKeySpec {
        val key = getKey(password, salt)
        return SecretKeySpec(key, CIPHER_ALGORITHM)
    }

    fun getAndroidKeyStore(): KeyStore {
        val keyStore: KeyStore = KeyStore.getInstance(DEFAULT_KEYSTORE)
        // An AndroidKeyStore instance must be loaded before any lookup. It takes no input stream,
        // hence null.
        keyStore.load(null)
        return keyStore
    }

    /**
     * Reusing an alias replaces the stored key, and anything encrypted under the old key can no
     * longer be decrypted.
     */
    fun generateAndroidKeyStoreCipherKey(alias: String): Key {
        val keyGenParams = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT
                or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(DEFAULT_KEY_LENGTH)
            .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
            .build()

        val keyGenerator: KeyGenerator = KeyGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_AES, DEFAULT_KEYSTORE
        )

        keyGenerator.init(keyGenParams)

        val key = keyGenerator.generateKey()

        getAndroidKeyStore()
            .setKeyEntry(
                alias,
                key,
                null,
                null
            )

        return key
    }

    fun getAndroidKeyStoreCipherKey(alias: String): Key {
        val keyStore: KeyStore = getAndroidKeyStore()
        // A missing alias makes getEntry return null, and the cast then throws. A non-secret entry
        // also fails the cast.
        val entry = keyStore.getEntry(alias, null) as KeyStore.SecretKeyEntry
        return entry.secretKey
    }

    private fun executeCipherOperation(
        cipherKey: Key,
        data: ByteArray,
        initializationVector: ByteArray,
        operation: Int
    ): ByteArray {

        val cipher: Cipher = Cipher.getInstance(CIPHER_CONFIGURATION)

        cipher.init(
            operation,
            cipherKey,
            IvParameterSpec(initializationVector)
        )

        // In decrypt mode, a wrong key or damaged data usually surfaces here as a padding
        // exception.
        return cipher.doFinal(data)
    }

    private fun encrypt(
        cipherKey: Key,
        clearData: ByteArray,
        initializationVector: ByteArray
    ): ByteArray {
        return executeCipherOperation(
            cipherKey,
            clearData,
            initializationVector,
            Cipher.ENCRYPT_MODE
        )
    }

    // Output layout: IV | salt | encrypted content
    fun encrypt(key: String, clearData: ByteArray): ByteArray {
        // A new IV and salt on each call make equal inputs encrypt differently. Both are stored in
        // front because decryption needs them.
        val iv = getIV()
        val salt = getSalt()
        val cipherKey = getCipherKey(
            key,
            salt
        )

        val encryptedData =  encrypt(
            cipherKey,
            clearData,
            iv
        )

        // For example, 20 clear bytes pad to 32 bytes of ciphertext, giving an output of 16 + 32 +
        // 32 = 80 bytes.
        val output = ByteArray((DEFAULT_IV_LENGTH + DEFAULT_SALT_LENGTH) + encryptedData.size)

        System.arraycopy(iv, 0, output, 0, DEFAULT_IV_LENGTH)
        System.arraycopy(salt, 0, output, DEFAULT_IV_LENGTH, DEFAULT_SALT_LENGTH)
        System.arraycopy(encryptedData, 0, output, (DEFAULT_IV_LENGTH + DEFAULT_SALT_LENGTH), encryptedData.size)

        return output
    }

    private fun getIVSizeAsArray(initializationVector: ByteArray): ByteArray {
        val byteBuffer: ByteBuffer = ByteBuffer.allocate(DEFAULT_IV_SIZE_ARRAY)
        // ByteBuffer writes big-endian, so a 16-byte IV becomes the bytes 0x00 0x10.
        byteBuffer.putShort(initializationVector.size.toShort())

        return byteBuffer.array()
    }

    private fun getIVSizeAsShort(ivSizeInArray: ByteArray): Short {
        val byteBuffer = ByteBuffer.wrap(ivSizeInArray)
        return byteBuffer.getShort()
    }

    // Output layout: IV size (2 bytes) | IV | encrypted content
    fun encrypt(key: Key, clearData: ByteArray): ByteArray {
        val cipher: Cipher = Cipher.getInstance(CIPHER_CONFIGURATION)

        // No IV is passed, so the provider generates one. Keystore keys by default reject an IV
        // supplied by the caller for encryption.
        cipher.init(Cipher.ENCRYPT_MODE, key)

        val content = cipher.doFinal(clearData)

        Timber.d("ENC :: The Encrypted Content size is: [ ${content.size} ]")
        

        // This is read after init and doFinal and holds the IV the provider chose. It must be
        // stored, or decryption is impossible.
        val initializationVector: ByteArray = cipher.iv
        val initializationVectorSizeInArray = getIVSizeAsArray(initializationVector)
        
        Timber.d("ENC :: The IV size is: [ ${initializationVector.size} ]")
        

        // With a 16-byte IV and 32 bytes of ciphertext, the buffer is 2 + 16 + 32 = 50 bytes.
        val encryptedData = ByteArray(
            initializationVectorSizeInArray.size + initializationVector.size + content.size
        )

        System.arraycopy(
            initializationVectorSizeInArray,
            0,
            encryptedData,
            0,
            initializationVectorSizeInArray.size
        )
        System.arraycopy(
            initializationVector,
            0,
            encryptedData,
            initializationVectorSizeInArray.size,
            initializationVector.size
        )
        System.arraycopy(
            content,
            0,
            encryptedData,
            (initializationVectorSizeInArray.size + initializationVector.size),
            content.size
        )

        Timber.d("ENC :: The Encrypted Data size is: [ ${encryptedData.size} ]")
        

        return encryptedData
    }

    private fun decrypt(
        cipherKey: Key,
        encryptedData: ByteArray,
        initializationVector: ByteArray
    ): ByteArray {
        return executeCipherOperation(
            cipherKey,
            encryptedData,
            initializationVector,
            Cipher.DECRYPT_MODE
        )
    }

    /**
     * The input must come from encrypt(String, ByteArray) with the same password, since the
     * offsets and key derivation assume that layout.
     */
    fun decrypt(key: String, encryptedData: ByteArray): ByteArray {
        val iv = extractIV(encryptedData)
        val salt = extractSalt(encryptedData)
        val data = extractEncryptedContent(encryptedData)

        return decrypt(
            getCipherKey(key, salt),
            data,
            iv
        )
    }

    fun decrypt(key: Key, encryptedData: ByteArray): ByteArray {
        val initializationVectorSizeInArray = Arrays.copyOfRange(encryptedData, 0, DEFAULT_IV_SIZE_ARRAY)

        // This is the end index of the IV, not its length. A prefix of 0x0010 gives 2 + 16 = 18,
        // so the IV spans bytes 2 to 17 and the content starts at 18.
        val initializationVectorSize =
            DEFAULT_IV_SIZE_ARRAY + getIVSizeAsShort(initializationVectorSizeInArray)

        val initializationVector =
            Arrays.copyOfRange(encryptedData, DEFAULT_IV_SIZE_ARRAY, initializationVectorSize)

        val content = Arrays.copyOfRange(encryptedData, initializationVectorSize, encryptedData.size)

        // Unlike encryption, decryption passes the IV explicitly through the private overload,
        // which keystore keys accept in decrypt mode.
        return decrypt(key, content, initializationVector)
    }
}
