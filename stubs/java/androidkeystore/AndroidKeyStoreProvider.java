// Stand-in for the phone's "AndroidKeyStore" JCA provider (the key store is device hardware, absent on the JVM): a
// KeyStore of secret keys kept in memory for the process, and an AES KeyGenerator that takes a KeyGenParameterSpec
// (its alias and key size), makes a random key of that size and keeps it in the store under the alias, as the device
// does. Keys are plain AES keys, so the usual Cipher providers use them. install() registers it once.
package androidkeystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** The device's key store: alias -> key, with the time each entry was made. */
    private static final Map<String, SecretKey> KEYS = new LinkedHashMap<>();
    /**
     * Entries live only as long as the process in this stub, unlike the device key store, which
     * keeps them across restarts.
     */
    private static final Map<String, Date> CREATED = new LinkedHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, 1.0, "Stand-in for the device's Android Keystore (secret keys in memory)");
        put("KeyStore." + NAME, SecretKeyStore.class.getName());
        // Only AES key generation is registered in this stub, unlike the device provider, which
        // also generates HMAC keys and RSA and EC key pairs.
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }

    /** Registers the provider unless a provider of that name is there already. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    static synchronized void store(String alias, SecretKey key) {
        KEYS.put(alias, key);
        CREATED.put(alias, new Date());
    }

    /** The KeyStore: secret key entries only, no certificates; load() needs no stream. */
    public static final class SecretKeyStore extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.get(alias);
            }
        }

        @Override
        public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protParam)
                throws UnrecoverableEntryException {
            SecretKey key;
            synchronized (AndroidKeyStoreProvider.class) {
                key = KEYS.get(alias);
            }
            return key == null ? null : new KeyStore.SecretKeyEntry(key);
        }

        @Override
        public void engineSetEntry(String alias, KeyStore.Entry entry, KeyStore.ProtectionParameter protParam)
                throws KeyStoreException {
            if (!(entry instanceof KeyStore.SecretKeyEntry)) {
                throw new KeyStoreException("Only secret key entries are kept here");
            }
            store(alias, ((KeyStore.SecretKeyEntry) entry).getSecretKey());
        }

        @Override
        public boolean engineEntryInstanceOf(String alias, Class<? extends KeyStore.Entry> entryClass) {
            return engineContainsAlias(alias) && entryClass == KeyStore.SecretKeyEntry.class;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                Date d = CREATED.get(alias);
                return d == null ? null : new Date(d.getTime());
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (!(key instanceof SecretKey)) {
                throw new KeyStoreException("Only secret keys are kept here");
            }
            store(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Importing encoded keys is not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // Certificate entries are refused in this stub, unlike the device key store, which
            // keeps trusted certificate entries.
            throw new KeyStoreException("Certificates are not kept here");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                KEYS.remove(alias);
                CREATED.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (AndroidKeyStoreProvider.class) {
                return Collections.enumeration(new java.util.ArrayList<>(KEYS.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (AndroidKeyStoreProvider.class) {
                return KEYS.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android key store can't be written out");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("The Android key store loads from no stream");
            }
        }

        @Override
        public void engineLoad(KeyStore.LoadStoreParameter param) {
        }
    }

    /**
     * AES keys from a KeyGenParameterSpec (read by its getters: getKeystoreAlias, getKeySize; a size of -1 means
     * 128 bits), kept in the store under the alias.
     */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        private int keySizeBits;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("Initialize with a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (params == null || !"android.security.keystore.KeyGenParameterSpec".equals(params.getClass().getName())) {
                throw new InvalidAlgorithmParameterException("Expected a KeyGenParameterSpec, got " + params);
            }
            // Only the alias and key size are read from the spec. Its purposes, block modes,
            // paddings and authentication settings are ignored, whereas the device store enforces
            // them whenever the key is used.
            try {
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                keySizeBits = size == -1 ? 128 : size;
            } catch (ReflectiveOperationException e) {
                throw new InvalidAlgorithmParameterException(e);
            }
            if (keySizeBits != 128 && keySizeBits != 192 && keySizeBits != 256) {
                throw new InvalidAlgorithmParameterException("Unsupported AES key size: " + keySizeBits);
            }
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new IllegalStateException("Initialize with a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            byte[] bytes = new byte[keySizeBits / 8];
            random.nextBytes(bytes);
            // The key's bytes stay readable through getEncoded in this stub, unlike device key
            // store keys, for which getEncoded gives null.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            store(alias, key);
            return key;
        }
    }
}
