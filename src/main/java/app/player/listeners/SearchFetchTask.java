/*
 * Background task that fetches search results. doInBackground opens a GET connection to the URL
 * the search activity builds and reads the whole body, line by line, into one string.
 * onPostExecute then passes that string to the activity's showProducts on the main thread.
 */
package app.player.listeners;

import android.os.AsyncTask;

import com.dorberix.songdownloader.mp3activities.ActivitySearch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads the search response as text and hands it to the activity.
public class SearchFetchTask extends AsyncTask<Void, Void, String> {
    public final ActivitySearch search;

    public SearchFetchTask(ActivitySearch activity) {
        this.search = activity;
    }

    @Override
    public String doInBackground(Void... arg0) {
        try {
            // The address comes from the activity each time the task runs, so the task does not
            // hold a URL of its own.
            String adrs = ActivitySearch.getSearchUrl(search);
            HttpURLConnection urlConnection;
            URL url = new URL(adrs);
            urlConnection = (HttpURLConnection) url.openConnection();
            HttpMethod method = HttpMethod.GET;

            urlConnection.setDoInput(true);
            // The enum constant's name is the exact verb string the connection expects, such as
            // "GET".
            urlConnection.setRequestMethod(method.name());

            if (method == HttpMethod.POST || method == HttpMethod.PUT) {
                urlConnection.setDoOutput(true);
                urlConnection.getOutputStream();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                // Every line gets a newline appended, so a two-line body of a and b comes back as
                // "a\nb\n".
                sb.append(line + "\n");
            }
            reader.close();

            return sb.toString();
        } catch (Exception e) {
            // On failure showProducts gets an empty response, so it lists nothing.
            return "";
        }
    }

    @Override
    public void onPostExecute(String result) {
        search.showProducts(result, 1);
    }
}
