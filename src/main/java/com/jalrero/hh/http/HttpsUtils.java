/*
 * Builds the TLS socket factory and its matching trust manager for an OkHttpClient. Trust comes
 * from the platform's default certificates when certificates is null; otherwise it comes from a
 * fresh key store that holds only the given X.509 certificates. An optional BKS key store adds a
 * client certificate. Any security or I/O failure is rethrown as IllegalStateException, so callers
 * handle no checked exceptions.
 */
package com.jalrero.hh.http;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 为 OkHttpClient 准备 SSLSocketFactory 和 X509TrustManager。
 * certificates 为 null 时信任系统证书，否则只信任给出的证书；bksFile/password 为客户端证书（可为 null）
 */
public class HttpsUtils {

    /**
     * Keeps the socket factory together with the trust manager installed in it, so both can be
     * handed to a client as a pair.
     */
    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore to TrustManagerFactory.init makes it use the system's
            // default trusted certificates.
            trustManagerFactory.init(certificates == null ? null : certificateKeyStore(certificates));
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is both installed in the SSLContext and returned,
            // so the factory and the manager always agree.
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }

            KeyManager[] keyManagers = null;
            if (bksFile != null) {
                // The same password opens the BKS store and unlocks the private keys inside it.
                KeyStore clientKeyStore = KeyStore.getInstance("BKS");
                clientKeyStore.load(bksFile, password.toCharArray());
                KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagerFactory.init(clientKeyStore, password.toCharArray());
                keyManagers = keyManagerFactory.getKeyManagers();
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null keyManagers array means no client certificate is offered; a null SecureRandom
            // lets the context use its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams sslParams = new SSLParams();
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * load(null) creates an empty store first. Each stream is then parsed as one X.509 certificate
     * and stored under its position as alias, and the stream is closed after it is read.
     */
    private static KeyStore certificateKeyStore(InputStream[] certificates) throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            Certificate cert = certificateFactory.generateCertificate(certificate);
            // index++ increments after use, so the first certificate gets alias "0", the second
            // "1", and so on.
            keyStore.setCertificateEntry(Integer.toString(index++), cert);
            certificate.close();
        }
        return keyStore;
    }
}
