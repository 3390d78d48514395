/*
 * Opens the portal's canteen lunch booking page inside a WebView, passing the signed-in employee's
 * code and remarks as query values.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Canteen_booking extends AppCompatActivity {
    WebView canteenbooking;
    String URL_PRODUCTS ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_booking);

        User user = SharedPrefManager.getInstance(this).getUser();
        String empcode = user.getEmp_t_code();
        String remarks = user.getRemarks();

        // Values are concatenated as they are, so a null remarks value becomes the text null in
        // the query.
        URL_PRODUCTS ="http://portal.company.example/June/eepandroid/booking/canteen-lunch-booking.php?empcode="+empcode+"&remarks="+remarks;

        try {
            Log.e("Canteen", " EEP url string : " + URL_PRODUCTS);
            Log.e("Canteen", " EEP url string : " + remarks);
            canteenbooking = findViewById(R.id.canteen_booking);
            canteenbooking.getSettings().setLoadsImagesAutomatically(true);
            // Scripts on the loaded page are allowed to run.
            canteenbooking.getSettings().setJavaScriptEnabled(true);
            canteenbooking.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // With a plain WebViewClient, links followed from the page load inside this WebView
            // and not in an outside browser.
            canteenbooking.setWebViewClient(new WebViewClient());
            // Builds the same address as URL_PRODUCTS again instead of reading the field, so both
            // strings must change together.
            canteenbooking.loadUrl("http://portal.company.example/June/eepandroid/booking/canteen-lunch-booking.php?empcode="+empcode+"&remarks="+remarks);
        }catch (Exception e){
            // Any failure while setting up the view is only logged, and the activity stays open.
            Log.e("Exception",e.toString());
        }
    }

    /**
     * Back starts a fresh Mainpage and finishes this screen.
     */
    @Override
    public void onBackPressed(){
        Intent i = new Intent(Canteen_booking.this, Mainpage.class);
        startActivity(i);
        finish();
    }
}
