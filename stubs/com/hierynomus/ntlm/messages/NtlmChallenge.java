// Stand-in for smbj's NTLM challenge message (com.hierynomus, not served); only a leftover lambda names it.
package com.hierynomus.ntlm.messages;

/**
 * Carries no fields, unlike smbj's NtlmChallenge, which holds the parsed server challenge.
 */
public class NtlmChallenge {
}
