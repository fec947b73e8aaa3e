package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/** The answer of an HTTP GET: status code and body stream of the open connection. */
public final class HttpResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    public int getCode() throws IOException {
        return connection.getResponseCode();
    }

    public InputStream getBody() throws IOException {
        return connection.getInputStream();
    }

    public void close() {
        connection.disconnect();
    }
}
