// Stand-in: reaches TokenData's constructor, which the served library keeps to its own package, for
// the app's copy of TokenData's parcel creator.
package com.google.android.gms.auth;

import java.util.List;

public final class TokenDataAccess {
    private TokenDataAccess() {
    }

    public static TokenData create(int version, String token, Long expiration, boolean isCached,
            boolean isSnowballed, List<String> grantedScopes, String scopeData) {
        return new TokenData(version, token, expiration, isCached, isSnowballed, grantedScopes, scopeData);
    }
}
