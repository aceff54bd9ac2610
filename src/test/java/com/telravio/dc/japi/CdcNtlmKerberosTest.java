/*
 * Exercises NTLM and Kerberos logon. Two sessions are opened on the same directory file: a server,
 * which issues challenges and validates responses, and a client session, which backs the helper
 * that builds negotiate and authenticate messages. The handshake test covers both the plain
 * challenge calls and the variants that tie each challenge to a handle. Kerberos tokens here are
 * the UTF-8 bytes of a "principal:password" text.
 */
package com.telravio.dc.japi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CdcNtlmKerberosTest {
    private CdcSession server;
    private CdcSession clientSession;

    @Before
    public void open() throws CdcException {
        CdcSessionTest.useDirectory("directory.ldif");
        server = new CdcSession();
        clientSession = new CdcSession();
    }

    @After
    public void close() {
        server.close();
        clientSession.close();
    }

    private CdcNtlmClientAuthHelper client(String user, String password) throws CdcException {
        // Every client uses the default flags and the same domain and workstation; only the user
        // and password vary.
        return new CdcNtlmClientAuthHelper(clientSession, CdcConstants.NTLM_FLAGS_DEFAULT, "EXAMPLE", "ws1",
                user, password);
    }

    @Test
    public void ntlmHandshakeValidatesUser() throws CdcException {
        CdcNtlmClientAuthHelper alice = client("alice", "Secret1");
        byte[] challenge = server.getNtlmChallenge(alice.negotiate());
        assertEquals("alice", server.validateNtlmUser(alice.authenticate(challenge)).name());

        CdcNtlmClientAuthHelper bob = client("bob@example.com", "hunter2");
        // Each call issues its own challenge under a new handle: both are nonzero and they differ.
        CdcNtlmChallengeResults first = server.getNtlmChallenge2(bob.negotiate());
        CdcNtlmChallengeResults second = server.getNtlmChallenge2(bob.negotiate());
        assertTrue(first.getAuthHandle() != 0 && first.getAuthHandle() != second.getAuthHandle());
        byte[] response = bob.authenticate(first.getChallenge());
        assertEquals("bob", server.validateNtlmUser2(response, first.getAuthHandle()).name());
        try {
            // A response computed for the first challenge is refused under the second handle, so
            // each handle keeps its own challenge.
            server.validateNtlmUser2(response, second.getAuthHandle());
            fail();
        } catch (CdcLogonFailure expected) {
        }
    }

    @Test
    public void ntlmErrors() throws CdcException {
        CdcNtlmClientAuthHelper wrong = client("alice", "wrong");
        byte[] negotiate = wrong.negotiate();
        try {
            // The challenge comes from the client session, so the server has issued none and
            // refuses the message as a bad parameter.
            server.validateNtlmUser(wrong.authenticate(clientSession.getNtlmChallenge(negotiate)));
            fail();
        } catch (CdcBadParameterException noChallengeIssued) {
        }
        try {
            // With a real server challenge, a wrong password is a logon failure.
            server.validateNtlmUser(wrong.authenticate(server.getNtlmChallenge(negotiate)));
            fail();
        } catch (CdcLogonFailure expected) {
        }
        try {
            // Bytes that are not an NTLM message raise CdcBadPacketException.
            server.getNtlmChallenge("not an NTLM message".getBytes(StandardCharsets.UTF_8));
            fail();
        } catch (CdcBadPacketException expected) {
        }
    }

    @Test
    public void kerberosTokens() throws CdcException {
        // A principal with a realm suffix validates to the bare account name.
        assertEquals("alice", server.validateKerberosUser(token("alice@example.com:Secret1"), "HTTP/web").name());
        try {
            server.validateKerberosUser(token("alice:wrong"), "HTTP/web");
            fail();
        } catch (CdcInvalidPasswordException expected) {
        }
        try {
            // A token without a colon is refused, and the message names the expected
            // "principal:password" form.
            server.validateKerberosUser(token("garbage"), "HTTP/web");
            fail();
        } catch (CdcKerberosException expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("principal:password"));
        }
    }

    private static byte[] token(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
