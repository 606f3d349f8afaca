package com.mivador.kartu8;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
