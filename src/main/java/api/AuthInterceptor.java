package api;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the account's email and password on each request as HTTP Basic authorization; TokenApi's
 * login call carries them only this way.
 */
public class AuthInterceptor implements Interceptor {
    private final String credentials;

    public AuthInterceptor(String email, String password) {
        this.credentials = Credentials.basic(email, password);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", credentials)
                .build();
        return chain.proceed(request);
    }
}
