package o;

import kotlin.jvm.functions.Function0;

/** A callback without arguments; a lambda can be one. */
public interface xv extends Function0<Uy> {
}
