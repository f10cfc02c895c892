/*
 * A raw Predicate whose kind value, fixed at construction, picks one of three tests against a
 * stored target object.
 */
package com.hierynomus.smbj.auth;

import constants.StringConstants;

import com.hierynomus.ntlm.messages.NtlmChallenge;
import com.hierynomus.ntlm.messages.NtlmNegotiateFlag;

import keyvalue.KeyValueStore;

import java.util.function.Predicate;

public final class a_2 implements Predicate {
    @Override public final boolean test(Object param) {
        // Kind 0 delegates to NtlmAuthenticator, kind 1 checks the type, and any other kind
        // compares a stored setting; a target of the wrong type for its kind throws
        // ClassCastException.
        switch (this.a) {
            case 0:
                NtlmChallenge challenge = (NtlmChallenge) this.b;
                NtlmNegotiateFlag flag = (NtlmNegotiateFlag) param;
                return NtlmAuthenticator.a(challenge, flag);
            case 1:
                Class<?> clazz = (Class<?>) this.b;
                return clazz.isInstance(param);
            default:
                String key = (String) this.b;
                KeyValueStore options = (KeyValueStore) param;
                String constant = StringConstants.VALUE;
                // Compares the option stored under StringConstants.VALUE, with "" as the fallback,
                // against the target string.
                return options.getString(constant, "").equals(key);
        }
    }

    public final int a;

    public final Object b;

    /**
     * Arguments come in as target then kind, the reverse of the field order a then b.
     */
    public a_2(Object target, int kind) {
        super();
        this.a = kind;
        this.b = target;
    }
}
