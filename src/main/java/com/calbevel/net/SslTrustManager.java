/*
 * Routes TLS certificate checks for HttpsURLConnection through the platform's default X509 trust
 * manager. install() builds the cached SslTrustManager on first use, creates a fresh TLS
 * SSLContext around it and sets its socket factory as the process-wide HttpsURLConnection default.
 * Each client or server check delegates to the system manager found when the instance was built;
 * if none was found, every check throws CertificateException and the handshake fails.
 */
package com.calbevel.net;

import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslTrustManager implements X509TrustManager {

    private static final X509Certificate[] EMPTY_CERTIFICATES = new X509Certificate[0];

    private static TrustManager[] trustManagers;

    /**
     * Looked up once per instance, at construction.
     */
    private final X509TrustManager systemTrustManager = findSystemTrustManager();

    public static void install() {

        // Only the first call creates the manager; later calls reuse it but still build a new
        // SSLContext.
        if (trustManagers == null) {
            trustManagers = new TrustManager[]{new SslTrustManager()};
        }

        SSLContext sc = null;

        try {

            sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new java.security.SecureRandom());

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

        } catch (KeyManagementException e) {

            e.printStackTrace();
        }

        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    // The platform's default X509 trust manager, or null if none is available
    private static X509TrustManager findSystemTrustManager() {

        try {

            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA store.
            factory.init((KeyStore) null);

            // Takes the first X509TrustManager the factory returns.
            for (TrustManager tm : factory.getTrustManagers()) {

                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }

        } catch (GeneralSecurityException e) {

            e.printStackTrace();
        }

        return null;
    }

    private X509TrustManager requireSystemTrustManager() throws CertificateException {

        if (systemTrustManager == null) {
            throw new CertificateException("No system trust manager available");
        }

        return systemTrustManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        requireSystemTrustManager().checkClientTrusted(x509Certificates, s);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {

        requireSystemTrustManager().checkServerTrusted(x509Certificates, s);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {

        // Returns the shared empty array, not the system manager's issuer list.
        return EMPTY_CERTIFICATES;
    }
}
