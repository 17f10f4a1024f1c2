/*
 * Holds a TLS 1.2 protocol list and the hook that RetrofitProvider applies to its OkHttp builder.
 */
package api;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;

public abstract class Tls12Support extends SSLSocketFactory {

    public static final String[] TLS_PROTOCOLS = {"TLSv1.2"};

    // Hands the builder back unchanged.
    public static OkHttpClient.Builder applyTls(OkHttpClient.Builder builder) {
        return builder;
    }
}
