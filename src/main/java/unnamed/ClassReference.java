/*
 * Wraps a Class so that two wrappers are equal exactly when their classes are equal. hashCode
 * delegates to the class, so it stays consistent with equals.
 */
package unnamed;

public final class ClassReference implements JClassContainer {

    public final Class clazz;


    public ClassReference(Class jClass) {
        // A null class is rejected here, so hashCode and toString can dereference clazz without a
        // check.
        Checks.checkParameterNotNull(jClass, "jClass");
        this.clazz = jClass;
    }

    @Override
    public final Class getJClass() {
        return this.clazz;
    }

    @Override

    public final boolean equals(Object other) {
        if (other instanceof ClassReference) {
            Class otherClazz = ((ClassReference) other).clazz;
            if (Checks.areEqual(this.clazz, otherClazz)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return clazz.hashCode();
    }

    @Override
    public final String toString() {
        // The text shown is the class's own string followed by a fixed note.
        return clazz.toString() + " (Kotlin reflection is not available)";
    }
}
