// Stand-in for GrowingIO SDK (com.growingio.android.sdk): marker left by its bytecode instrumentation.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
