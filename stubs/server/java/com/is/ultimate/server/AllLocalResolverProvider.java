/*
 * Stand-in setting for the test JVM (Java 18+, JEP 418): every host name resolves to 127.0.0.1, so
 * the app server's hidden address reaches MoreAppsServer on this machine. Registered in
 * META-INF/services/java.net.spi.InetAddressResolverProvider on the test class path; the JDK loads it
 * with the system class loader on the JVM's first name lookup.
 */
package com.is.ultimate.server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.net.spi.InetAddressResolver;
import java.net.spi.InetAddressResolverProvider;
import java.util.stream.Stream;

public class AllLocalResolverProvider extends InetAddressResolverProvider {
    @Override
    public InetAddressResolver get(Configuration configuration) {
        final InetAddressResolver builtin = configuration.builtinResolver();
        return new InetAddressResolver() {
            @Override
            public Stream<InetAddress> lookupByName(String host, LookupPolicy lookupPolicy) throws UnknownHostException {
                return Stream.of(InetAddress.getByAddress(host, new byte[] {127, 0, 0, 1}));
            }

            @Override
            public String lookupByAddress(byte[] addr) throws UnknownHostException {
                return builtin.lookupByAddress(addr);
            }
        };
    }

    @Override
    public String name() {
        return "all-names-are-loopback";
    }
}
