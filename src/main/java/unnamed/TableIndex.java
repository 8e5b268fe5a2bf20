/*
 * Value object describing a database index by name, uniqueness and ordered columns. Any two names
 * starting with "index_" count as the same name.
 */
package unnamed;

import java.util.List;

/**
 * <p>
 * Contains properties for a database index.
 * </p>
 */
public final class TableIndex {
  public final String name;
  public final boolean unique;
  public final List<String> columns;

  public TableIndex(List<String> columns, String name, boolean unique) {
    this.name = name;
    this.unique = unique;
    this.columns = columns;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    TableIndex tableIndex = (TableIndex) obj;
    if (unique != tableIndex.unique) return false;
    if (!columns.equals(tableIndex.columns)) return false;

    // Example: "index_a" and "index_b" with equal columns and uniqueness are equal. Names without
    // the prefix must match exactly.
    if (name.startsWith("index_")) {
      return tableIndex.name.startsWith("index_");
    } else {
      return name.equals(tableIndex.name);
    }
  }

  @Override
  public int hashCode() {
    // Every prefixed name hashes to one constant, so indexes that equals treats as equal also
    // share a hash code.
    int result = (name.startsWith("index_")) ? -1184239155 : name.hashCode();
    result = 31 * result + (unique ? 1 : 0);
    result = 31 * result + columns.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Index{" + "name='" + name + '\''
      + ", unique=" + unique + ", columns=" + columns + '}';
  }
}
