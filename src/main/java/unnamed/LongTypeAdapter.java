/*
 * Converts between JSON and numbers. Reading turns a JSON null into null and anything else into a
 * long. Writing turns a null Number into JSON null and any other number into a JSON string holding
 * its toString text.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class LongTypeAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonInput reader) {
        if (reader.peek() == JsonToken.NULL) {
            // The null token has to be consumed, or the reader would stay on it.
            reader.nextNull();
            return null;
        } else {
            return reader.nextLong();
        }
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            out.writeString(number.toString());
        }

    }
}
