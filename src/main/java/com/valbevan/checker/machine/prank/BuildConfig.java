package com.valbevan.checker.machine.prank;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
