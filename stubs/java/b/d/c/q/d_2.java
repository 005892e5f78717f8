// Stand-in for a type that b.d.c.q.b_2 names and no served package holds: the global
// library-version registrar, d_2.b() its one instance.
package b.d.c.q;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 b() {
        return INSTANCE;
    }
}
