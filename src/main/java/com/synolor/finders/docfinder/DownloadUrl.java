/*
 * Fetches a URL with HttpURLConnection and returns the response body as one string. Any failure
 * while connecting or reading is logged and returns "". Only the closing of the stream in the
 * finally block can still throw IOException.
 */
package com.synolor.finders.docfinder;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadUrl {

    public String readUrl (String myUrl) throws IOException {
        String data = "";
        InputStream inputStream = null;
        HttpURLConnection urlConnection = null;

        try {
            URL url = new URL(myUrl);

            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            inputStream = urlConnection.getInputStream();

            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

            StringBuffer sb = new StringBuffer();
            String line = "";
            // readLine strips line breaks, so the lines are joined without separators; JSON stays
            // parseable because raw newlines only occur between tokens.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            Log.d ("downloadUrl", data.toString());
            bufferedReader.close();
        } catch (Exception e) {
            Log.d ("Exception", e.toString());
        }
        finally {
            // The stream and connection are released here whether the read succeeded or not.
            if (inputStream != null) {
                inputStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

}
