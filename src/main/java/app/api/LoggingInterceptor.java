/*
 * Passes every request on unchanged and records its URL and its request and response headers as
 * Crashlytics custom keys. Unsuccessful responses other than the listed 3xx redirects also record
 * a non-fatal throwable and return at once. Otherwise it records the default time zone, the
 * server's Date header and the device time in GMT. When the header parses, it also records the
 * device-minus-server clock difference in seconds. The response is returned unmodified on every
 * path.
 */
package app.api;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {

		Request request = chain.request();
		// Proceeding first means an IOException from the chain propagates before any key is set.
		Response response = chain.proceed(request);

		// isSuccessful covers 200–299, so a 302 counts as unsuccessful yet skips the report below,
		// while a 404 or 500 is reported.
		int code = response.code();

		// unsuccessful responses that are not redirects are reported as errors
		if (!response.isSuccessful()
			&& (code != HttpURLConnection.HTTP_MULT_CHOICE)
			&& (code != HttpURLConnection.HTTP_MOVED_PERM) && (code != HttpURLConnection.HTTP_MOVED_TEMP)
			&& (code != HttpURLConnection.HTTP_SEE_OTHER) && (code != 307) && (code != 308)) {

			FirebaseCrashlytics.getInstance().setCustomKey("requestUrl", request.url().toString());
			FirebaseCrashlytics.getInstance().setCustomKey("requestHeaders", request.headers().toString());
			FirebaseCrashlytics.getInstance().setCustomKey("responseHeaders", response.headers().toString());
			// The keys are set before recordException so that they are attached to this report;
			// the status code itself is not part of the message.
			FirebaseCrashlytics.getInstance().recordException(new Throwable("response_status_code"));
			return response;
		}
		FirebaseCrashlytics.getInstance().setCustomKey("requestHeaders", request.headers().toString());
		FirebaseCrashlytics.getInstance().setCustomKey("responseHeaders", response.headers().toString());
		FirebaseCrashlytics.getInstance().setCustomKey("requestUrl", request.url().toString());
		SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		Date d;
		TimeZone tz = TimeZone.getDefault();
		FirebaseCrashlytics.getInstance().setCustomKey("dateLocalTimezone", tz.getDisplayName());
		sdf.setTimeZone(tz);
		String currentDate = null;
		currentDate = response.header("Date");
		FirebaseCrashlytics.getInstance().setCustomKey("dateOfServer", currentDate);
		Calendar localNow = Calendar.getInstance();
		SimpleDateFormat gmtFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
		gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
		FirebaseCrashlytics.getInstance().setCustomKey("dateOfLocal", gmtFormat.format(localNow.getTime()));
		// With no Date header, the dateDiff key is not set for this response.
		if (currentDate == null) {
			return response;
		}

		try {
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
			// A device clock at 08:49:40.999 and a server Date of 08:49:37 give 3999 ms, which is
			// stored as 3; a negative value means the device clock is behind.
			FirebaseCrashlytics.getInstance().setCustomKey("dateDiff", Long.toString(nowmil));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return response;
	}
}
