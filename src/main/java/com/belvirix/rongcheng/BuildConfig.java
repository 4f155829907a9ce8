package com.belvirix.rongcheng;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
