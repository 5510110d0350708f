// Stand-in for the measurement SDK's install-referrer service interface (obfuscated name AB).
package com.google.android.gms.internal.measurement;

public interface AB {}
