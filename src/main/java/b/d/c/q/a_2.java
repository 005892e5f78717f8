package b.d.c.q;

/**
 * Both fields are checked for null before assignment, because equals and hashCode call methods on
 * them without further checks.
 */
public final class a_2 extends e_2 {
  public final String a;
  public final String b_4;

  public a_2(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    a = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    b_4 = version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof e_2) {
      a_2 that = (a_2) o;
      return a.equals(that.a) && b_4.equals(that.b_4);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Both library name and version feed the hash, so equal pairs hash equally.
    return (a.hashCode() ^ 0xf4243) * 1000003 ^ b_4.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder("LibraryVersion{libraryName=").append(a).append(", version=").append(b_4).append("}")
        .toString();
  }
}
