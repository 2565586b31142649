package com.zallator.core.data;

public final class R {
    private R() {}
}
