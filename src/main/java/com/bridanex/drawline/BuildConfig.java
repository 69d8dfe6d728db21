package com.bridanex.drawline;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
