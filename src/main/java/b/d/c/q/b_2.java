/*
 * Shared factory building a c_2 from container.b(e_2.class) and d_2.b().
 */
package b.d.c.q;

import b.d.c.g.h;

public final class b_2 implements h {
  public static final b_2 INSTANCE = new b_2();

  @Override
  public Object a(b.d.c.g.e_2 container) {
    return new c_2(container.b(e_2.class), d_2.b());
  }
}
