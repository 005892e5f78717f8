// Stand-in for a type that b.d.c.q.b_2 names and no served package holds: a component factory,
// which builds a component from the container.
package b.d.c.g;

public interface h {
    Object a(e_2 container);
}
