package app.api;

import android.os.Build;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import d.a.a.a.f1.m.w0;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import m.n_2;

import o.d.a.h4;
import o.d.a.h6;
import o.d.a.p2;
import o.d.a.p3;
import o.d.a.r5;
import o.d.a.s2;
import o.d.a.s6;
import o.d.a.u5;

public class DnsResolver implements n_2 {

	@Override
	public List<InetAddress> a(String hostname) throws UnknownHostException {

		List<InetAddress> results = null;
		// The custom resolver runs only on API 24 and above, and older devices go straight to the
		// fallback below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

			try {
				p3 res = new p3(
					Arrays.asList(
						new u5[]{
							new h6("8.8.8.8"),
							new h6("8.8.4.4"),
							new h6("1.1.1.1"),
							new h6("1.0.0.1"),
							new h6("208.67.222.222"),
							new h6("208.67.220.220")
						}
					)
				);
				h4 lookup = new h4(hostname, 1);
				lookup.a_4 = res;
				lookup.g();
				results = new ArrayList<>();
				lookup.a();
				// A status other than 0 falls through to the fallback path, and so do exceptions
				// and errors, which are recorded first.
				if (lookup.o_3 == 0) {
					for (int i = 0; i < lookup.n.length; i++) {
						InetAddress address = InetAddress.getByName(lookup.n[i].A());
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

			byte[] bytes = w0.a0(hostname, 1);
			if (bytes != null) {
				addr = InetAddress.getByAddress(hostname, bytes);
			} else {
				// Check if it's an IPV6 address
				bytes = w0.a0(hostname, 2);
				if (bytes != null) {
					addr = InetAddress.getByAddress(hostname, bytes);
				} else {
					throw new UnknownHostException("Invalid address: " + hostname);
				}
			}
		} catch (UnknownHostException e) {
			r5[] recs;
			try {
				h4 lookup = new h4(hostname, 1);
				recs = lookup.g();
				if (recs == null) {
					lookup.a();
					// Status 4 leads to a retry with type 28 (AAAA), but any other failure status
					// fails at once.
					if (lookup.o_3 == 4) {
						lookup = new h4(hostname, 28); // Ipv6
						recs = lookup.g();
					}
					if (recs == null) {
						throw new UnknownHostException("<" + hostname + "> could not be resolved");
					}
				}
			} catch (s6 ex) {
				throw new UnknownHostException("<" + hostname + "> is invalid");
			}

			// Only the first record is used, so the result always contains exactly one address.
			if (recs[0] instanceof s2) {
				InetAddress inetAddress = null;
				try {
					s2 aRecord = (s2) recs[0];
					if (aRecord.c == null) {
						inetAddress = InetAddress.getByAddress(
							s2.N(aRecord.h));
					} else {
						inetAddress = InetAddress.getByAddress(
							aRecord.c.toString(), s2.N(aRecord.h));
					}
				} catch (UnknownHostException aerr) {
				}
				// If the conversion above threw, inetAddress is still null and this line throws
				// NullPointerException.
				addr = InetAddress.getByAddress(hostname, inetAddress.getAddress());
			} else {
				InetAddress inetAddress = null;
				try {
					p2 aRecord = (p2) recs[0];
					if (aRecord.c == null) {
						inetAddress = InetAddress.getByAddress(
							aRecord.h);
					} else {
						inetAddress = InetAddress.getByAddress(
							aRecord.c.toString(), aRecord.h);
					}
				} catch (UnknownHostException aerr) {
				}
				addr = InetAddress.getByAddress(hostname, inetAddress.getAddress());
			}
		}
		return Collections.singletonList(addr);
	}
}
