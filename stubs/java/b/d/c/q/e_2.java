// Stand-in for a type that b.d.c.q.a_2 names and no served package holds: the abstract library
// version (a library's name and version) that a_2 fills in.
package b.d.c.q;

public abstract class e_2 {
}
