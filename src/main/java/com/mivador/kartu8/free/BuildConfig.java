package com.mivador.kartu8.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
