// Stand-in: Play services' GoogleAuthUtil with only the members GoogleAccountCredential calls; the
// token comes from the sign-in stand-in, googleapis.SignInStandIn.
package com.google.android.gms.auth;

import android.content.Context;

import googleapis.SignInStandIn;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        return SignInStandIn.getToken(context, accountName, scope);
    }

    /**
     * Empty here, whereas Play services removes the token from its cache.
     */
    public static void clearToken(Context context, String token) {
    }
}
