package com.cisco.jabber.app.cert;

import android.net.http.SslError;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Static helpers that check a server certificate chain against the platform's default trusted CAs.
 */
public final class CertValidation {
    private static final int VALID = 0;
    private static final int INVALID = 1;

    private static final String LOG_TAG = "CertValidation";

    private CertValidation() {
    }

    // JCC
    public static int verifyCertificate(byte[][] certs) {
        // Returns VALID (0) if the chain passes for either the RSA or the ECDSA auth type,
        // otherwise INVALID (1). Null entries are skipped, and the rest keep their order. An empty
        // chain, or an entry that does not parse, is INVALID.
        Log.d(LOG_TAG, "leng:" + certs.length);
        ArrayList<X509Certificate> certificateList = new ArrayList<>();
        for (byte[] cert : certs) {
            if (cert != null) {
                certificateList.add(translatePEMtoCertificate(cert));
            }
        }
        if (certificateList.isEmpty() || certificateList.contains(null)) {
            return INVALID;
        }
        X509Certificate[] certificates = certificateList.toArray(new X509Certificate[certificateList.size()]);
        // RSA is tried first. ECDSA runs only when RSA fails, and it is the ECDSA error that gets
        // logged.
        SslError error = verifyCertificates(certificates, "RSA");
        if (error == null) {
            Log.i(LOG_TAG, "trust");
            return VALID;
        } else {
            error = verifyCertificates(certificates, "ECDSA");
            if (error == null) {
                return VALID;
            }
        }

        // error is non-null here, because both trusted paths have already returned.
        Log.i(LOG_TAG, String.format("Untrusted, error = %s", error));
        return INVALID;
    }

    /**
     * Verifies the given SSL certificate chain using the given authType.
     *
     * @param chain A non-null, non-empty chain of X509Certificates,
     *              leaf first.
     * @return An {@link SslError} if the chain is not trusted,
     * null otherwise.
     */
    public static SslError verifyCertificates(final X509Certificate[] chain, final String authType) {
        try {
            // A new trust manager is built from the system default store on every call.
            X509TrustManager trustManager = createDefaultTrustManager();
            if (trustManager != null) {
                trustManager.checkServerTrusted(chain, authType);
            }
            return null; // No errors.
        } catch (final CertificateException e) {
            // chain[0] is the leaf, so it is the certificate reported in the error. An empty chain
            // throws ArrayIndexOutOfBoundsException here.
            return new SslError(SslError.SSL_UNTRUSTED, chain[0]);
        }
    }


    /**
     * Creates the default trust manager, the one that doesn't prompt the user.
     */
    public static X509TrustManager createDefaultTrustManager() {
        try {
            final String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            tmf.init((KeyStore) null);
            TrustManager[] tms = tmf.getTrustManagers();
            return findX509TrustManager(tms);
        } catch (final NoSuchAlgorithmException e) {
            // Both failures return null instead of throwing.
            return null;
        } catch (final KeyStoreException e) {
            return null;
        }
    }

    /**
     * Find the X509TrustManager in the given array of TrustManager's,
     * returning null if it can't be found.
     */
    private static X509TrustManager findX509TrustManager(final TrustManager[] tms) {
        // The first X509TrustManager in array order is returned.
        for (final TrustManager tm : tms) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }

    /**
     * Translates a certificate in PEM format to an X509Certificate
     *
     * @param certificate the certificate in PEM format
     * @return an X509Certificate
     */
    static X509Certificate translatePEMtoCertificate(byte[] certificate) {
        // Returns null when parsing fails. The exception is only logged, so callers get null
        // rather than an exception. The X.509 factory accepts DER as well as PEM input.
        X509Certificate x509Certificate = null;
        CertificateFactory certificateFactory = null;
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            certificateFactory = CertificateFactory
                    .getInstance("X.509");
            byteArrayInputStream = new ByteArrayInputStream(
                    certificate);
            x509Certificate = (X509Certificate) certificateFactory
                    .generateCertificate(byteArrayInputStream);
        } catch (CertificateException e) {
            Log.e(LOG_TAG, String.format("CertificateException : %s", e));
        } finally {
            // The stream is closed in finally so it is released whether parsing succeeded or not.
            try {
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, String.format("IOException : %s", e));
            }
        }
        return x509Certificate;
    }

    /**
     * Translates a certificate in PEM format to an X509Certificate
     *
     * @param certificate the certificate in PEM format
     * @return an X509Certificate
     */
    public static X509Certificate translatePEMtoCertificate(String certificate) {
        // PEM text is ASCII, so encoding it as UTF-8 gives the same bytes the parser expects.
        byte[] certBytes = certificate.getBytes(StandardCharsets.UTF_8);
        return translatePEMtoCertificate(certBytes);
    }
}
