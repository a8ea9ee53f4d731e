// Stands in for com.android.tools.r8.annotations.SynthesizedClass, the marker R8 puts on classes it
// synthesizes (the *$_CC.java files carry it); no served r8 jar holds it.
package com.android.tools.r8.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface SynthesizedClass {
    String kind();
}
