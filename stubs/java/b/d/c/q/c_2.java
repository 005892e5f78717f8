// Stand-in for a type that b.d.c.q.b_2 names and no served package holds: the user-agent
// publisher, built from the set of library versions and the global registrar.
package b.d.c.q;

import java.util.Set;

public class c_2 {
    public final Set<e_2> libraryVersions;
    public final d_2 registrar;

    public c_2(Set<e_2> libraryVersions, d_2 registrar) {
        this.libraryVersions = libraryVersions;
        this.registrar = registrar;
    }
}
