/*
 * Concrete w0 implementing qw0; it passes the context and the active flag straight to its
 * superclass.
 */
package unnamed;

public class StandardCoroutine extends w0 implements qw0 {
    public StandardCoroutine(hq0 context, boolean active) {
        super(context, active);
    }
}
