package com.adjust.sdk.oaid;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2132017361;

        private string() {
        }
    }
}
