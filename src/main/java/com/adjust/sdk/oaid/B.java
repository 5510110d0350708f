/*
 * Implements the MIIT identifier listener interface and keeps only the logger passed in.
 */
package com.adjust.sdk.oaid;

import com.adjust.sdk.ILogger;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public final class B implements IIdentifierListener {
    public final ILogger a;

    public B(ILogger logger) {
        this.a = logger;
    }
}
