// Stand-in: the token service of Google sign-in (which can't be had here). An account on the device
// is asked once to grant access to a scope (UserRecoverableAuthException with the prompt's intent);
// after that it gets a token naming it, which CalendarApiServer accepts.
package googleapis;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.util.HashSet;
import java.util.Set;

public final class SignInStandIn {
    public static final String TOKEN_PREFIX = "stand-in-token:";
    public static final String ACTION_GRANT = "com.google.android.gms.auth.GRANT_ACCESS";

    private static final Set<String> ASKED = new HashSet<>();

    private SignInStandIn() {
    }

    public static synchronized String getToken(Context context, String accountName, String scope)
            throws GoogleAuthException {
        boolean onDevice = false;
        for (Account account : AccountManager.get(context).getAccountsByType("com.google")) {
            onDevice |= account.name.equals(accountName);
        }
        if (!onDevice) {
            throw new GoogleAuthException("Unknown account " + accountName);
        }
        if (ASKED.add(accountName + " " + scope)) {
            Intent prompt = new Intent(ACTION_GRANT).putExtra("authAccount", accountName).putExtra("scope", scope);
            throw new UserRecoverableAuthException("Access to " + scope + " needs the user's consent", prompt);
        }
        // Unlike GoogleAuthUtil, the second call for the same account and scope returns a token
        // whether or not the prompt was answered, and the token is built from the account name
        // rather than issued by Google.
        return TOKEN_PREFIX + accountName;
    }

    /** Forgets which accounts were asked. */
    public static synchronized void reset() {
        ASKED.clear();
    }
}
