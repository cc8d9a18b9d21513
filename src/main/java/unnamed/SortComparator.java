/*
 * Compares two values in one of five ways chosen by kind. Kind 0 orders semantics items by
 * traversal index, counting a missing index as 0.0, and kind 1 orders items by their order field.
 * Kind 2 orders byte arrays by length and then byte by byte. Kind 3 orders pairs by second minus
 * first. Any other kind compares a float read through the objects and breaks ties with a second
 * comparison.
 */
package unnamed;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                SemanticsItem left = (SemanticsItem) first;
                SemanticsItem right = (SemanticsItem) second;
                Object fallback = 0.0F;
                SemanticsProps props = left.getConfig();
                PropKey key = SemanticsKeys.traversalIndex;
                Object leftValue = props.props.get(key);
                float leftIndex = ((Number) (leftValue == null ? fallback : leftValue)).floatValue();
                Object rightValue = right.getConfig().props.get(key);
                return Float.compare(leftIndex, ((Number) (rightValue != null ? rightValue : fallback)).floatValue());
            }
            case 1: {
                OrderedItem left = (OrderedItem) first;
                OrderedItem right = (OrderedItem) second;
                return ValueChecks.compare(left.order, right.order);
            }
            case 2: {
                byte[] left = (byte[]) first;
                byte[] right = (byte[]) second;
                if (left.length != right.length) {
                    // Shorter arrays always sort first regardless of content; for example, {5}
                    // precedes {1, 2}.
                    return left.length - right.length;
                }
                for (int i = 0; i < left.length; i++) {
                    byte b = left[i];
                    byte b2 = right[i];
                    if (b != b2) {
                        // Bytes compare as signed values, so 0x80 (-128) sorts before 0x01.
                        return b - b2;
                    }
                }
                return 0;
            }
            case 3: {
                ValuePair left = (ValuePair) first;
                ValuePair right = (ValuePair) second;
                // For example, (2, 7) has span 5 and (0, 3) has span 3, giving 2, so the wider
                // pair sorts after.
                return (((Number) left.second).intValue() - ((Number) left.first).intValue()) - (((Number) right.second).intValue() - ((Number) right.first).intValue());
            }
            default: {
                androidx.compose.ui.node.a left = (androidx.compose.ui.node.a) first;
                androidx.compose.ui.node.a right = (androidx.compose.ui.node.a) second;
                float f = left.N.o.O;
                float f2 = right.N.o.O;
                return f == f2 ? ValueChecks.compare(left.s(), right.s()) : Float.compare(f, f2);
            }
        }
    }
}
