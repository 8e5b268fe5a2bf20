/*
 * Gives object adapters the shared read and write loops, while subclasses decide how an instance
 * is created, filled field by field and finished. Reading calls createInstance, then readField for
 * each known JSON name, then finishInstance. Writing walks the binding's field list in order.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Reads and writes an object field by field through its bound fields. */
public abstract class ReflectiveTypeAdapter extends JsonTypeAdapter {

  /**
   * Supplies the name-to-field map used when reading and the ordered field list used when writing.
   */
  public final BoundFields binding;

  public ReflectiveTypeAdapter(BoundFields binding) {
    this.binding = binding;
  }

  public abstract Object createInstance();

  @Override
  public final Object read(JsonInput in) throws IOException {
    // A JSON null is consumed and yields null without creating an instance.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    Object instance = createInstance();
    Map<String, BoundField> fields = binding.fieldsByName;

    try {
      in.beginObject();
      while (in.hasNext()) {
        // Names with no bound field are skipped along with their whole value, so unknown keys do
        // not fail the read.
        BoundField field = fields.get(in.nextName());
        if (field == null) {
          in.skipValue();
          continue;
        }
        readField(instance, in, field);
      }
    } catch (IllegalStateException e) {
      throw new JsonSyntaxException(e);
    } catch (IllegalAccessException e) {
      RecordAccessor accessor = ReflectionUtil.recordAccessor;
      throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
          e);
    }
    in.endObject();
    // Whatever finishInstance returns is the result, which lets a subclass convert the filled
    // instance into another object.
    return finishInstance(instance);
  }

    public abstract void readField(Object instance, JsonInput in, BoundField field)
          throws IOException, IllegalAccessException;

  public abstract Object finishInstance(Object instance);

  @Override
  public final void write(JsonOutput out, Object value) throws IOException {
    // A null value is written as JSON null, not as an empty object.
    if (value == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    try {
      // Fields are written in list order, so the output key order follows the binding.
      for (BoundField boundField : (List<BoundField>) binding.fieldList) {
        boundField.write(out, value);
      }
    } catch (IllegalAccessException e) {
      RecordAccessor accessor = ReflectionUtil.recordAccessor;
      throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
          e);
    }
    out.endObject();
  }
}
