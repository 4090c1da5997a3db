/*
 * Builds an X509 trust manager and a TLS 1.2 socket factory whose trust rests on a key store
 * filled at run time with certificates taken from a live server connection. getSocketFactory calls
 * getTrustManager, which calls initKeyStore. initKeyStore creates the shared static keyStore, runs
 * loadCertificates on a separate thread and waits for it. loadCertificates stores the first two
 * certificates that fetchServerCertificates returns, and the statics keyStore and keyStoreReady
 * decide whether a later call loads again.
 */
package app.tls;

import android.util.Log;

import hk.gov.alvilio.mobile.env.BackendUrl;

import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Objects;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public abstract class TlsUtils {
    public TlsUtils() {
    }

    public static X509TrustManager getTrustManager() {
        TrustManagerFactory factory = null;

        try {
            initKeyStore();
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // If loading failed, keyStore is null here. TrustManagerFactory.init with a null store
            // uses the platform's default trust anchors instead.
            factory.init(keyStore);
        } catch (Exception e) {
            throw new IllegalStateException("Trust manager initialisation failed", e);
        }

        // Returns the first X509TrustManager the factory offers.
        for (TrustManager trustManager : Objects.requireNonNull(factory).getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }

        return null;
    }

    public static SSLSocketFactory getSocketFactory() {
        SSLSocketFactory socketFactory = null;

        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            // Passing null key managers means no client certificate is presented.
            sslContext.init(null,
                    new TrustManager[]{getTrustManager()},
                    new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("Socket factory initialisation failed", e);
        }

        return socketFactory;
    }

    public static KeyStore keyStore;
    /**
     * Set true only after a load that left keyStore non-null. A failed load leaves it false and
     * keyStore null, so the next initKeyStore call tries again.
     */
    public static boolean keyStoreReady = false;

    // Connects with the platform's default chain validation so the server's certificates can be captured.
    public static Certificate[] fetchServerCertificates() throws Exception {
        URL url = new URL(BackendUrl.of("https://portal.example"));
        HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
        TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        defaultFactory.init((KeyStore) null);
        TrustManager[] trustManagers = defaultFactory.getTrustManagers();
        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
        sslContext.init(null, trustManagers, new SecureRandom());
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        connection.setSSLSocketFactory(socketFactory);

        // Makes up to three attempts, each with 5-second connect and read timeouts and a 1-second
        // pause before the next try. The third failure is thrown to the caller.
        for (int attempt = 1; attempt <= 3; ++attempt) {
            try {
                connection = (HttpsURLConnection) url.openConnection();
                connection.setSSLSocketFactory(socketFactory);
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.connect();
                // The finally block still runs after this return, so the connection is
                // disconnected once the certificates have been read.
                return connection.getServerCertificates();
            } catch (UnknownHostException e) {
                Log.w("SSLSocketFactoryUtils", "Failed to resolve host " + attempt + " attempts: " + e.getMessage());
                if (attempt == 3) {
                    // The new Exception carries only the message text of the host lookup failure.
                    throw new Exception("Failed to resolve host after 3 attempts: " + e.getMessage());
                }
                Thread.sleep(1000L);
            } catch (Exception e) {
                if (connection != null) {
                    connection.disconnect();
                }
                if (attempt == 3) throw e;
                Thread.sleep(1000L);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return new Certificate[0];
    }

    public static void initKeyStore() {
        Thread loader = new Thread(TlsUtils::loadCertificates);
        // Skipped once a load has succeeded.
        if (keyStore == null && !keyStoreReady) {
            try {
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // The fetch runs on its own thread, and the caller blocks in join until it
                // finishes. On Android, network I/O started directly on the main thread is
                // rejected.
                loader.start();
                loader.join();
                // loadCertificates sets keyStore to null on any failure, so this records whether
                // the load succeeded.
                keyStoreReady = keyStore != null;
            } catch (KeyStoreException e) {
                throw new RuntimeException(e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before wrapping, so code further up can still see
                // the interruption.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
        }

    }

    public static void loadCertificates() {
        try {
            Certificate[] certificates = fetchServerCertificates();
            // getServerCertificates lists the peer's own certificate first, so index 0 is the
            // server certificate and index 1 the next one in its chain. Fewer than two entries
            // throws, and the catch below then clears keyStore.
            X509Certificate rootCertificate = (X509Certificate) certificates[1];
            X509Certificate serverCertificate = (X509Certificate) certificates[0];
            // Loading with a null stream initialises an empty store, which setCertificateEntry
            // requires.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("hk-post-root-ca", rootCertificate);
            keyStore.setCertificateEntry("hk-post-ecert-ssl-ca", serverCertificate);
        } catch (Exception e) {
            Log.e("SSLSocketFactoryUtils", e.toString());
            // Clearing the store leaves keyStoreReady false, so getTrustManager falls back to
            // default trust and a later call retries the load.
            keyStore = null;
        }
    }
}
