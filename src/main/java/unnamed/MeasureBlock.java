/*
 * Single-method contract that turns a scope, items and constraints into a br2.
 */
package unnamed;

import java.util.ArrayList;

public interface MeasureBlock {
    br2 measure(cr2 scope, ArrayList items, long constraints);
}
