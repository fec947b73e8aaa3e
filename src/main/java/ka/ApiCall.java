package ka;

import java.io.IOException;

/** A backend call that turns the raw HTTP response into the parsed one itself. */
public interface ApiCall extends retrofit2.Call {
    retrofit2.Response parseResponse(okhttp3.Response rawResponse) throws IOException;
}
