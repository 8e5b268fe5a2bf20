/*
 * Runtime-visible annotation holding one required name plus alternate names, which default to
 * none.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AlternateName {
  String value();
  String[] alternate() default {};
}
