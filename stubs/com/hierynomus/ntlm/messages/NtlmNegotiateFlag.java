// Stand-in for smbj's NTLM negotiate flag (com.hierynomus, not served); only a leftover lambda names it.
package com.hierynomus.ntlm.messages;

/**
 * Lists no constants, unlike smbj's enum, which names the NTLM negotiate flags.
 */
public enum NtlmNegotiateFlag {
}
