/*
 * Value holder for text, offsets, rotation, scales, pivots and children, with a bitmask choosing
 * defaults: each set bit in mask replaces the matching argument. Text falls back to "", offsets,
 * rotation and pivots to 0, scales to 1, and children to p91.q.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransformGroup {
    public final String text;
    public final float offsetX;
    public final float offsetY;
    public final float rotation;
    public final float scaleX;
    public final float scaleY;
    public final float pivotX;
    public final float pivotY;
    public final List children;
    public final ArrayList transforms;

    public TransformGroup(String text, float offsetX, float offsetY, float rotation, float scaleX, float scaleY, float pivotX, float pivotY, List children, int mask) {
        // Bit 1 covers text, 2 and 4 the offsets, 8 rotation, 16 and 32 the scales, 64 and 128 the
        // pivots, and 256 the children. For example, mask 48 forces both scales to 1 and keeps
        // every other argument.
        String text2 = (mask & 1) != 0 ? "" : text;
        float offsetX2 = (mask & 2) != 0 ? 0.0f : offsetX;
        float offsetY2 = (mask & 4) != 0 ? 0.0f : offsetY;
        float rotation2 = (mask & 8) != 0 ? 0.0f : rotation;
        float scaleX2 = (mask & 16) != 0 ? 1.0f : scaleX;
        float scaleY2 = (mask & 32) != 0 ? 1.0f : scaleY;
        float pivotX2 = (mask & 64) != 0 ? 0.0f : pivotX;
        float pivotY2 = (mask & 0x80) != 0 ? 0.0f : pivotY;
        List children2;
        if ((mask & 256) != 0) {
            int sentinel = v35.a;
            children2 = p91.q;
        } else {
            children2 = children;
        }
        this.text = text2;
        this.offsetX = offsetX2;
        this.offsetY = offsetY2;
        this.rotation = rotation2;
        this.scaleX = scaleX2;
        this.scaleY = scaleY2;
        this.pivotX = pivotX2;
        this.pivotY = pivotY2;
        this.children = children2;
        // transforms always starts as a new empty list, whatever the arguments.
        this.transforms = new ArrayList();
    }
}
