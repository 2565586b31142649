package com.zallator.core.network;

public final class R {
    private R() {}
}
