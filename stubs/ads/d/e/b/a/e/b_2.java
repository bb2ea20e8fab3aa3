/* Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: ObjectWrapper (shrunk name); k0 unwraps. */
package d.e.b.a.e;

public final class b_2 implements a {
    public final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static Object k0(a wrapper) {
        return wrapper instanceof b_2 ? ((b_2) wrapper).wrapped : wrapper;
    }
}
