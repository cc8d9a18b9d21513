/*
 * Maps a boxed Integer to text through dayToText. A non-Integer argument throws ClassCastException
 * at the cast.
 */
package com.braritec.alcdroid.widget;

import unnamed.ValueFunction;

public final class WidgetStateMapper implements ValueFunction {
  @Override
  public final Object invoke(Object v) {
    return BacWidgetKt$writeWidgetState$2.dayToText((Integer) v);
  }
}
