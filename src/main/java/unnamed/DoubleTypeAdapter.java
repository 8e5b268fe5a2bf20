/*
 * Reads and writes JSON numbers as Double: a JSON null reads as null, and a null value writes a
 * JSON null. Writing casts to Number, so any numeric type is accepted and emitted via doubleValue.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class DoubleTypeAdapter extends JsonTypeAdapter {
    public DoubleTypeAdapter() {
    }

    @Override
    public final Object read(JsonInput in) {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Double.valueOf(in.nextDouble());
    }

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            out.nullValue();
        } else {
            out.value(number.doubleValue());
        }
    }
}
