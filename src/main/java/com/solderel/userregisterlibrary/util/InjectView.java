/*
 * Field annotation holding a view id. RUNTIME retention keeps it readable by reflection, which
 * field injection at run time requires.
 */
package com.solderel.userregisterlibrary.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在页面字段上的控件 id，SimpleActivity 在 setContentView 后按它注入控件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectView {
    int value();
}
