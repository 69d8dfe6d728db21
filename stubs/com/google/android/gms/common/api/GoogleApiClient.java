package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Google Play services' API client (not on Maven Central). There is no games server
 * here: the client keeps, for this session, what the games calls hand it.
 */
public class GoogleApiClient {
    public final Map<String, Long> scores = new HashMap<String, Long>();
    public final Set<String> unlocked = new HashSet<String>();
    public final Map<String, Integer> steps = new HashMap<String, Integer>();
}
