// Stand-in for the Android desugar runtime (com.google.devtools.build.android.desugar.runtime).
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    public static void printStackTrace(Throwable t) {
        t.printStackTrace();
    }
}
