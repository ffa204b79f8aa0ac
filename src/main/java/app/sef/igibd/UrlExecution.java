/*
 * Performs a synchronous HTTP GET and returns the response body as a single string decoded as
 * ISO-8859-1. Any exception is swallowed. The result is null when the request fails or the body is
 * empty.
 */
package app.sef.igibd;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;

public class UrlExecution {
	static String exec(String strUrl){
		String queryResult = null;
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(strUrl);
		 
		if(httpclient != null && httpget != null){
		try {
			
			HttpResponse response = httpclient.execute(httpget);


			BufferedReader in = new BufferedReader(new InputStreamReader(
					response.getEntity().getContent(), HTTP.ISO_8859_1));

			StringBuffer sb = new StringBuffer("");
			String line = "";
			if(sb == null || in == null)
				return null;
			// readLine strips line terminators, so a body of "a\nb" comes back as "ab".
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}

			in.close();

			queryResult = sb.toString();
		} catch (Exception e) {

		}
		// Closes the connection, and with it the response stream, on success and on error.
		httpclient.getConnectionManager().shutdown();
		}
		// An empty body is turned into null so callers only need a null check.
		if(queryResult != null && queryResult.length() > 0)
			return queryResult;
		else
			return null;
	}
	
}
