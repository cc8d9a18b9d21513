/*
 * Empty final class with no members, fields or behavior of its own.
 */
package com.braritec.alcdroid;

public final class AlcDroidApp_ComponentTreeDeps {
}
