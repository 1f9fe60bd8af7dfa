/*
 * Small replacement of ButterKnife 7's field annotation butterknife.Bind (gone from ButterKnife 8.8.1),
 * written for this app's callers: only BridgeDisUpdateActivity still carries it, and its checked-in
 * BridgeDisUpdateActivity_ViewBinding does the binding, so the annotation is only read by javac.
 */
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
