// Stand-in for smbj's NtlmAuthenticator (com.hierynomus, not served): the negotiate-flag test a leftover lambda calls.
package com.hierynomus.smbj.auth;

import com.hierynomus.ntlm.messages.NtlmChallenge;
import com.hierynomus.ntlm.messages.NtlmNegotiateFlag;

public class NtlmAuthenticator {
    /** Whether the challenge carries the flag; the stand-in knows no flags. */
    public static boolean a(NtlmChallenge challenge, NtlmNegotiateFlag flag) {
        return false;
    }
}
