/*
 * Extends RestrictionsServiceStub and keeps the UnusedAppRestrictionsBackportService passed to its
 * constructor in a public final field.
 */
package app.compat;

import androidx.core.content.UnusedAppRestrictionsBackportService;

import app.binder.RestrictionsServiceStub;

public final class UnusedAppRestrictionsStub extends RestrictionsServiceStub {
    public final UnusedAppRestrictionsBackportService service;

    public UnusedAppRestrictionsStub(UnusedAppRestrictionsBackportService unusedAppRestrictionsBackportService) {
        this.service = unusedAppRestrictionsBackportService;
    }
}
