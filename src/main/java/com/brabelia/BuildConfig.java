package com.brabelia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
