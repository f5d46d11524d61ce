// Stand-in for Google's sign-in screen, which needs Play services (not on this host): signs in a plain
// local account, kept where GoogleSignIn.getLastSignedInAccount reads it (play-services-auth's own store).
package app.notepad.localserver;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;

public final class LocalSignIn {

    public static final String ACCOUNT = "you@localhost";

    private LocalSignIn() {
    }

    public static GoogleSignInAccount signIn(Context context, GoogleSignInOptions options) {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(ACCOUNT, "com.google"));
        zbn.zbc(context).zbe(options, account);
        return account;
    }

    public static void signOut(Context context) {
        zbn.zbc(context).zbd();
    }
}
