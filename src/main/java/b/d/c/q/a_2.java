/*
 * Immutable value pairing a library name with a version, both rejected when null; equality, hash
 * code and text form are all derived from those two strings.
 */
package b.d.c.q;

public final class a_2 extends e_2 {
  public final String libraryName;
  public final String version;

  public a_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof e_2) {
      a_2 that = (a_2) o;
      return libraryName.equals(that.libraryName) && version.equals(that.version);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The name hash is XORed with 0xf4243 (the same number as 1000003) and multiplied by 1000003
    // before the version hash is XORed in, so name and version are weighted differently.
    return (libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=").append(version).append("}")
        .toString();
  }
}
