/*
 * Provides a shared sentinel chain node and a three-way comparison of an old modifier element
 * against its replacement, so callers can tell identical, matching and unrelated elements apart.
 */
package androidx.compose.ui.node;

import unnamed.ChainNode;
import unnamed.ElementMatcher;
import unnamed.Equality;
import unnamed.ModifierElement;

public abstract class b {
    public static final ChainNode a;

    static {
        ChainNode sentinel = new ChainNode();
        // A mask of -1 has every bit set, so ANDing it with any nonzero kind bit gives a nonzero
        // result.
        sentinel.aggregateMask = -1;
        a = sentinel;
    }

    // Returns 2 for equal elements, 1 for matching ones, 0 otherwise.
    public static final int a(ModifierElement oldElement, ModifierElement newElement) {
        if (Equality.areEqual(oldElement, newElement)) {
            return 2;
        }
        // Equality is tested first, so equal elements always get 2; a ForceUpdateElement that
        // fails the direct match still yields 1 when its wrapped element q matches the new
        // element.
        if (!ElementMatcher.matches(oldElement, newElement) && (!(oldElement instanceof ForceUpdateElement) || !ElementMatcher.matches(((ForceUpdateElement) oldElement).q, newElement))) {
            return 0;
        }
        return 1;
    }
}
