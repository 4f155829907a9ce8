/** Stand-in for the in-house com.zthdev framework: view binding annotation (own code written from its callers). */
package com.zthdev.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段上标注控件 id，ZDevActivity / ZDevFActivity / ZDevFragment 创建时用 findViewById 填入
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindID {
	int id();
}
