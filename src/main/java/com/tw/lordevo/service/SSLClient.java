/*
 * Apache HttpClient socket factory that wraps an existing socket in TLS, limits it to TLSv1.2 and
 * uses the platform's default trust store. The constructor hands the given truststore to the
 * superclass but builds its own SSLContext from the default trust managers. createSocket creates
 * the socket from that context, then checks the host name with the superclass's verifier. If the
 * check fails, it closes the socket before rethrowing.
 */
package com.tw.lordevo.service;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLClient extends SSLSocketFactory {
    /**
     * This is assigned after super() returns and before initSSLContext runs; getInstance can throw
     * NoSuchAlgorithmException, which the constructor declares.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    public SSLClient(KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        super(truststore);
        // This must finish before createSocket, because an SSLContext that has not been
        // initialized cannot supply a socket factory.
        initSSLContext();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException,
            UnknownHostException {
        Socket socket1 = sslContext.getSocketFactory().createSocket(socket,
                host, port, autoClose);
        ((SSLSocket) socket1).setEnabledProtocols(new String[]{"TLSv1.2"});
        try {
            // A host name mismatch throws an IOException; the socket is closed before the
            // exception is rethrown, so no open connection is left behind.
            getHostnameVerifier().verify(host, (SSLSocket) socket1);
        } catch (IOException e) {
            try {
                socket1.close();
            } catch (IOException ignored) {
            }
            throw e;
        }
        return socket1;
    }

    /**
     * @MethodName initSSLContext
     * @Description 初始化SSLContext,用于Tls验证
     */
    private void initSSLContext() throws NoSuchAlgorithmException, KeyStoreException,
            KeyManagementException {
        // Use the platform's default trusted certificates
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        // Null key managers and a null random source let the provider pick its defaults.
        sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
    }

    /**
     * 设置连接超时
     */
    public static final int TIME_OUT_DELAY = 20000;

}
