/*
 * Check that passes when a function's x field equals, by x12.e, the predicate applied to
 * oy0.e(function). Its description reads "must return " followed by expected, and b delegates to
 * ap3.L.
 */
package unnamed;

public abstract class ReturnValueCheck implements xa0 {
    public final String description;
    public final ym1 predicate;

    public ReturnValueCheck(String expected, ym1 predicate) {
        this.predicate = predicate;
        this.description = "must return ".concat(expected);
    }

    @Override
    public final String b(k32 function) {
        return ap3.L(this, function);
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final boolean a(k32 function) {
        return x12.e(function.x, this.predicate.invoke(oy0.e(function)));
    }
}
