package com.google.example.games.basegameutils;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the games-services sign-in helper (not on Maven Central; sign-in services are not
 * rebuilt). A user-initiated sign-in succeeds at once, with no account behind it; the results
 * forwarded to it are kept.
 */
public class GameHelper {
    GoogleApiClient client = new GoogleApiClient();
    boolean signedIn;
    public int lastRequestCode = -1;
    public int lastResponseCode;

    public void beginUserInitiatedSignIn() {
        signedIn = true;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isConnecting() {
        return false;
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        lastRequestCode = requestCode;
        lastResponseCode = responseCode;
    }
}
