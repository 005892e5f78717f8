/*
 * Pins two expectations. First, a_2 values made from the same name and version strings are equal
 * and hash alike, differ when either string differs, are unequal to a plain String and throw
 * NullPointerException for a null argument. Second, b_2.INSTANCE.a, given a container, returns a
 * c_2 holding the very set the container gives for b.d.c.q.e_2, along with the object that d_2.b()
 * returns.
 */
package b.d.c.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import b.d.c.g.e_2;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;

public class LibraryVersionTest {
    @Test
    public void versionsAreEqualAndHashAlikeForEqualNameAndVersion() {
        a_2 version = new a_2("quiz", "1.0");
        assertEquals(new a_2("quiz", "1.0"), version);
        assertEquals(new a_2("quiz", "1.0").hashCode(), version.hashCode());
        assertNotEquals(new a_2("quiz", "1.1"), version);
        assertNotEquals(new a_2("core", "1.0"), version);
        assertNotEquals("quiz", version);
        assertThrows(NullPointerException.class, () -> new a_2(null, "1.0"));
        assertThrows(NullPointerException.class, () -> new a_2("quiz", null));
    }

    @Test
    public void factoryBuildsThePublisherFromTheContainersVersions() {
        Set<a_2> versions = Collections.singleton(new a_2("quiz", "1.0"));
        e_2 container = new e_2() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> b(Class<T> type) {
                // Any other requested type, such as the imported b.d.c.g.e_2, fails here inside
                // the factory call.
                assertEquals(b.d.c.q.e_2.class, type);
                return (Set<T>) versions;
            }
        };
        c_2 publisher = (c_2) b_2.INSTANCE.a(container);
        assertSame(versions, publisher.libraryVersions);
        assertSame(d_2.b(), publisher.registrar);
    }
}
