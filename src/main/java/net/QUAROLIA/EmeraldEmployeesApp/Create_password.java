/*
 * Lets a user set a password for the employee id passed in as the "empid" intent extra. A tap on
 * submit runs createPassword, which calls getValue to read both fields and the id, then either
 * shows a local mismatch alert or posts the values to the server with Volley. The server's
 * plain-text reply is compared with four exact messages. Two of them lead on to LoginActivity and
 * close this screen, and any other reply is only logged.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class Create_password extends AppCompatActivity {


    /**
     * Input fields for the new password and its confirmation; their trimmed text is copied into
     * pass1 and cpass1 on each submit.
     */
    EditText pass,cpass;
    Button submit;
    /**
     * uname holds the "empid" extra and is read again from the intent on every submit; action is
     * not assigned here, because the request sends a literal action value.
     */
    String uname,action,url;
    String pass1,cpass1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_password);

        pass=findViewById(R.id.pass);

        cpass=findViewById(R.id.cpass);
        submit=findViewById(R.id.submit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPassword();

            }
        });


    }

    /**
     * getValue must run first, because the mismatch check and getParams both read pass1, cpass1
     * and uname.
     */
    private void createPassword() {
        getValue();
        url="http://portal.example/June/checkpass.php";
        // The comparison is on trimmed, case-sensitive text, so " abc" and "abc" match while "Abc"
        // and "abc" do not; two empty fields also match and go on to the server.
        if(!pass1.equals(cpass1)){
            AlertDialog.Builder alert = new AlertDialog.Builder(Create_password.this);
            alert.setTitle("Password Error");
            alert.setCancelable(true);
            alert.setMessage("Password not matched");
            alert.setPositiveButton("OK", null);
            alert.create().show();
        }
        else {
            // Volley calls getParams when it builds the body, so the POST carries the values read
            // at the top of this call as form fields.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("response", response);
                            // Each reply must equal one of these messages exactly, including case
                            // and spacing; an unmatched reply gets no dialog and appears only in
                            // the log.
                            if (response.equals("Password created")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(Create_password.this);
                                alert.setTitle("Alert");
                                alert.setCancelable(true);
                                alert.setMessage(response);

                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // No extra is passed on this path, unlike the "Password
                                        // Changed Successfully" path below, which hands the id to
                                        // LoginActivity.
                                        Intent intent = new Intent(Create_password.this, LoginActivity.class);
                                        startActivity(intent);
                                        // Finishing removes this screen from the back stack, so
                                        // Back from the login screen does not return here.
                                        finish();


                                    }
                                });
                                alert.create().show();
                            } else if (response.equals("Password cannot be empty")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(Create_password.this);
                                alert.setTitle("Alert");
                                alert.setCancelable(true);
                                alert.setMessage(response);
                                alert.setPositiveButton("Ok", null);
                                alert.create().show();

                            } else if (response.equals("Password Changed Successfully")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(Create_password.this);
                                alert.setTitle("Alert");
                                alert.setCancelable(true);
                                alert.setMessage(response);

                                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Create_password.this, LoginActivity.class);
                                        // The same id that was posted as "name" goes to
                                        // LoginActivity under the key it arrived with.
                                        intent.putExtra("empid", uname);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                                alert.create().show();
                            }
                            else if (response.equals("Kindly check your username or contact HR")) {
                                AlertDialog.Builder alert = new AlertDialog.Builder(Create_password.this);
                                alert.setTitle("Alert");
                                alert.setCancelable(true);
                                alert.setMessage(response);
                                alert.setPositiveButton("Ok", null);
                                alert.create().show();

                            }


                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // Network and HTTP failures arrive here and show only the error's
                            // toString, with no retry.
                            Toast.makeText(Create_password.this, volleyError.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }) {


                @Override
                protected Map<String, String> getParams() {
                    //Adding parameters to request
                    Map<String, String> params = new HashMap<>();
                    params.put("name", uname);
                    params.put("pass", pass1);
                    params.put("cpass", cpass1);
                    // The action value is fixed, so the server gets the same "Create" marker on
                    // every submit.
                    params.put("action", "Create");

                    //returning parameter
                    return params;
                }
            };

            //Adding the string request to the queue

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            // A new queue is created on every submit that passes the match check, and the request
            // starts once it is added.
            requestQueue.add(stringRequest);
        }

    }

    private void getValue() {
        pass1=pass.getText().toString().trim();
        cpass1=cpass.getText().toString().trim();
        // This is null when the activity was started without the extra.
        uname=getIntent().getStringExtra("empid");
    }
}
