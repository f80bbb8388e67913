// Stand-in: the shrunk name of kotlin.jvm.internal.Intrinsics as the first commit calls it; each
// method hands on to the real one (f = checkNotNullParameter, e = checkNotNullExpressionValue,
// j = throwUninitializedPropertyAccessException, c = checkNotNull).
package r6;

import kotlin.jvm.internal.Intrinsics;

public final class i_2 {
    private i_2() {
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void j(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
