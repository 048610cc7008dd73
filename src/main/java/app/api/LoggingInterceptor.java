package app.api;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import m.a0;
import m.f0;
import m.u;

/**
 * Records request and response details as Crashlytics keys and passes every response through
 * unchanged.
 */
public class LoggingInterceptor implements u {
	@Override
	public f0 a(u.a chain) {

		m.j0.f.f_2 realChain = (m.j0.f.f_2) chain;
		a0 request = realChain.f_4;
		f0 response = realChain.a(request);

		int code = response.e;

		// unsuccessful responses that are not redirects are reported as errors
		if (!response.d()
			&& (code != HttpURLConnection.HTTP_MULT_CHOICE)
			&& (code != HttpURLConnection.HTTP_MOVED_PERM) && (code != HttpURLConnection.HTTP_MOVED_TEMP)
			&& (code != HttpURLConnection.HTTP_SEE_OTHER) && (code != 307) && (code != 308)) {

			FirebaseCrashlytics.getInstance().core.setCustomKey("requestUrl", request.a_4.i);
			FirebaseCrashlytics.getInstance().core.setCustomKey("requestHeaders", request.c_3.toString());
			FirebaseCrashlytics.getInstance().core.setCustomKey("responseHeaders", response.h.toString());
			FirebaseCrashlytics.getInstance().recordException(new Throwable("response_status_code"));
			return response;
		}
		FirebaseCrashlytics.getInstance().core.setCustomKey("requestHeaders", request.c_3.toString());
		FirebaseCrashlytics.getInstance().core.setCustomKey("responseHeaders", response.h.toString());
		FirebaseCrashlytics.getInstance().core.setCustomKey("requestUrl", request.a_4.i);
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		Date d;
		TimeZone tz = TimeZone.getDefault();
		FirebaseCrashlytics.getInstance().core.setCustomKey("dateLocalTimezone", tz.getDisplayName());
		sdf.setTimeZone(tz);
		String currentDate = null;
		currentDate = response.h.c("Date");
		FirebaseCrashlytics.getInstance().core.setCustomKey("dateOfServer", currentDate);
		Calendar localNow = Calendar.getInstance();
		SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		FirebaseCrashlytics.getInstance().core.setCustomKey("dateOfLocal", gmtFormat.format(localNow.getTime()));
		// Without a Date header there is nothing to compare, so the clock skew is not recorded.
		if (currentDate == null) {
			return response;
		}

		try {
			// The header is parsed with the zone it carries, so the device time zone set on sdf
			// only applies when the zone is absent.
			d = sdf.parse(currentDate);
			String dtagi = "sd: " + d;
			Calendar RightNow = Calendar.getInstance();
			int i = RightNow.getTimeZone().getOffset(
				RightNow.getTimeInMillis());
			RightNow.add(Calendar.MILLISECOND, -i);
			String ctagi = "ld: "
						   + RightNow.getTime();

			Calendar calendar10 = Calendar.getInstance();
			// convert it to miliseconds
			long calendarMilliseconds10 = calendar10
													  .getTimeInMillis();

			// difference between local and server time in seconds
			long nowmil = (calendarMilliseconds10 - d
					.getTime()) / 1000;
			FirebaseCrashlytics.getInstance().core.setCustomKey("dateDiff", Long.toString(nowmil));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return response;
	}
}
