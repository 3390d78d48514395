/*
 * Sends an on-duty or a leave application to the portal as a URL-encoded form POST on a background
 * thread, then shows the portal's reply in a Status dialog on the UI thread. The caller passes the
 * request type first and then the field values, in the order of the matching name array.
 * doInBackground builds the body, sends it and reads the whole reply for onPostExecute, which
 * needs the Context given at construction to build the dialog.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Context;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class BackgroundWorker extends AsyncTask<String, Void, String> {

    //the names the portal takes, in the order the callers hand the values
    private static final String[] ONDUTY = {"empcode", "empname", "fromdate", "todate", "fromtime", "totime",
            "place", "reason", "vehicle", "kms", "level1"};
    /**
     * Leave forms carry thirteen values, and the position of each name must match the position of
     * the value the caller passes after the type.
     */
    private static final String[] LEAVE = {"empcode", "empname", "fromdate", "startday", "daytype", "todate",
            "startday1", "daytype1", "leavetype", "compoffdate", "reason", "level1", "totaldays"};

    Context context;

    BackgroundWorker(Context ctx) {
        context = ctx;
    }

    @Override
    protected String doInBackground(String... params) {
        String type = params[0];
        String url;
        String[] names;
        if (type.equals("load")) {
            url = "http://employees.example/June/onduty.php";
            names = ONDUTY;
        } else if (type.equals("leave_load")) {
            url = "http://portal.example/June/leave.php";
            names = LEAVE;
        } else {
            // Any other type sends nothing, but onPostExecute still runs and opens the dialog with
            // a null message.
            return null;
        }
        try {
            StringBuilder post_data = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                // Value i sits at params[i + 1] because params[0] is the type, and a missing or
                // null value is sent as an empty field. For example, ("load", "E100") yields
                // empcode=E100&empname=&fromdate= and so on, with every later field empty.
                String value = i + 1 < params.length && params[i + 1] != null ? params[i + 1] : "";
                if (i > 0) post_data.append('&');
                post_data.append(URLEncoder.encode(names[i], "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // The body must be written and the writer closed before getInputStream is called,
            // because that call completes the request and reads the response.
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));
            bufferedWriter.write(post_data.toString());
            bufferedWriter.close();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"));
            StringBuilder result = new StringBuilder();
            String line;
            // readLine drops the line breaks, so a reply of several lines reaches the dialog
            // joined into one.
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
            bufferedReader.close();
            httpURLConnection.disconnect();
            return result.toString();
        } catch (IOException e) {
            // A network failure is returned as the exception's text, which the dialog then shows
            // as the status.
            return e.toString();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle("Status");
        alert.setMessage(result);
        alert.setPositiveButton("OK", null);
        alert.create().show();
    }
}
