/*
 * Gson adapter that keeps JSON numbers as LazilyParsedNumber wrapping the token's text. A JSON
 * null reads back as null.
 */
package unnamed;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class LazyNumberAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The raw string is kept, so no precision is lost and parsing is deferred until the number
        // is used.
        return new LazilyParsedNumber(in.nextString());
    }

    @Override
    public final void write(JsonOutput out, Object obj) throws IOException {
        out.value((LazilyParsedNumber) obj);
    }
}
