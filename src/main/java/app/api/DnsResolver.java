/*
 * Resolves hostnames for OkHttp through dnsjava. On Android N and later it first asks the servers
 * from ApiConfig.dnsServers() for A records and returns every answer on success. Exceptions and
 * errors from that path are reported to Crashlytics and, like an unsuccessful lookup, fall through
 * to the fallback. The fallback wraps a literal IPv4 or IPv6 address directly, or else runs a
 * default dnsjava lookup for A records, then AAAA, and returns only the first record's address as
 * a one-element list.
 */
package app.api;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.Address;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

public class DnsResolver implements Dns {

	@Override
	public List<InetAddress> lookup(String hostname) throws UnknownHostException {

		List<InetAddress> results = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			try {
				List<Resolver> resolvers = new ArrayList<>();
				for (InetSocketAddress server : ApiConfig.dnsServers()) {
					resolvers.add(new SimpleResolver(server));
				}
				ExtendedResolver res = new ExtendedResolver(resolvers);
				Lookup lookup = new Lookup(hostname, Type.A);
				lookup.setResolver(res);
				lookup.run();
				results = new ArrayList<>();
				// Any result other than SUCCESSFUL, such as HOST_NOT_FOUND, discards the list and
				// drops to the fallback below.
				if (lookup.getResult() == Lookup.SUCCESSFUL) {
					for (int i = 0; i < lookup.getAnswers().length; i++) {
						InetAddress address = InetAddress.getByName(lookup.getAnswers()[i].rdataToString());
						results.add(address);
					}
					results.toString();
					return results;
				}
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			} catch (Error e) {
				FirebaseCrashlytics.getInstance().recordException(e);
			}
		}

		InetAddress addr = null;
		try {
			// Check if it's an IPV4 address

			byte[] bytes = Address.toByteArray(hostname, Address.IPv4);
			if (bytes != null) {
				addr = InetAddress.getByAddress(hostname, bytes);
			} else {
				// Check if it's an IPV6 address
				bytes = Address.toByteArray(hostname, Address.IPv6);
				if (bytes != null) {
					addr = InetAddress.getByAddress(hostname, bytes);
				} else {
					// Thrown on purpose so that the handler below runs the DNS lookup for a name
					// that is not a literal.
					throw new UnknownHostException("Invalid address: " + hostname);
				}
			}
		} catch (UnknownHostException e) {
			Record[] recs;
			try {
				// Without setResolver, this lookup uses dnsjava's default resolver, not the
				// ApiConfig servers.
				Lookup lookup = new Lookup(hostname, Type.A);
				recs = lookup.run();
				if (recs == null) {
					// AAAA is tried only when the A lookup reports TYPE_NOT_FOUND; HOST_NOT_FOUND
					// or any other failure throws straight away.
					if (lookup.getResult() == Lookup.TYPE_NOT_FOUND) {
						lookup = new Lookup(hostname, Type.AAAA);
						recs = lookup.run();
					}
					if (recs == null) {
						throw new UnknownHostException("<" + hostname + "> could not be resolved");
					}
				}
			} catch (TextParseException ex) {
				throw new UnknownHostException("<" + hostname + "> is invalid");
			}

			if (recs[0] instanceof ARecord) {
				InetAddress inetAddress = null;
				try {
					ARecord aRecord = (ARecord) recs[0];
					if (aRecord.getName() == null) {
						inetAddress = InetAddress.getByAddress(
							aRecord.getAddress().getAddress());
					} else {
						inetAddress = InetAddress.getByAddress(
							aRecord.getName().toString(), aRecord.getAddress().getAddress());
					}
				} catch (UnknownHostException aerr) {
				}
				// The record's own name is replaced by the requested hostname; only recs[0] is
				// used, so any further addresses are dropped.
				addr = InetAddress.getByAddress(hostname, inetAddress.getAddress());
			} else {
				InetAddress inetAddress = null;
				try {
					AAAARecord aRecord = (AAAARecord) recs[0];
					if (aRecord.getName() == null) {
						inetAddress = InetAddress.getByAddress(
							aRecord.getAddress().getAddress());
					} else {
						inetAddress = InetAddress.getByAddress(
							aRecord.getName().toString(), aRecord.getAddress().getAddress());
					}
				} catch (UnknownHostException aerr) {
				}
				addr = InetAddress.getByAddress(hostname, inetAddress.getAddress());
			}
		}
		return Collections.singletonList(addr);
	}
}
