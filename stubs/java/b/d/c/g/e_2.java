// Stand-in for a type that b.d.c.q.b_2 names and no served package holds: the component
// container; b(type) gives the set of that type's components.
package b.d.c.g;

import java.util.Set;

public interface e_2 {
    <T> Set<T> b(Class<T> type);
}
