/*
 * Signs an employee in against the portal and keeps the user, so later launches skip the form.
 * onCreate sends a user who is already logged in straight to the home menu. Otherwise it shows the
 * form, fills the username from an "empid" extra and wires the two buttons. userLogin checks both
 * fields locally and POSTs them with Volley. On a successful JSON reply it builds a User, stores
 * it through SharedPrefManager and replaces this screen with Mainpage.
 */
package net.QUAROLIA.EmeraldEmployeesApp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    EditText editTextUsername, editTextPassword;
    Button buttonLogin, buttonCreatePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //the user already logged in goes straight to the home menu
        if (SharedPrefManager.getInstance(this).isLoggedIn()) {
            // Finishing before starting Mainpage takes the login screen off the back stack. The
            // return skips setContentView, so the view fields stay null for this instance.
            finish();
            startActivity(new Intent(this, Mainpage.class));
            return;
        }
        setContentView(R.layout.activity_login);

        editTextUsername = findViewById(R.id.editTextUsername);
        editTextPassword = findViewById(R.id.editTextPassword);
        buttonLogin = findViewById(R.id.buttonLogin);
        buttonCreatePassword = findViewById(R.id.buttonCreatePassword);

        //Create_password and Reset_password send the employee code back
        String empid = getIntent().getStringExtra("empid");
        if (empid != null) {
            editTextUsername.setText(empid);
        }

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userLogin();
            }
        });

        buttonCreatePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed code, possibly empty, travels to Create_password as the same "empid"
                // extra that this screen reads back in onCreate.
                Intent intent = new Intent(LoginActivity.this, Create_password.class);
                intent.putExtra("empid", editTextUsername.getText().toString().trim());
                startActivity(intent);
            }
        });
    }

    private void userLogin() {
        // Both values are trimmed, so a password with leading or trailing spaces is sent without
        // them, and a field holding only spaces counts as empty.
        final String username = editTextUsername.getText().toString().trim();
        final String password = editTextPassword.getText().toString().trim();

        // The username is checked first, so when both fields are empty only the username shows the
        // error and takes focus.
        if (TextUtils.isEmpty(username)) {
            editTextUsername.setError("Field required");
            editTextUsername.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            editTextPassword.setError("Field required");
            editTextPassword.requestFocus();
            return;
        }

        // The listeners run on the main thread once the reply arrives. username and password are
        // final because the getParams override below reads them.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URLs.URL_LOGIN,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The reply must hold a boolean "error". When it is false, "user" must
                            // carry all seven strings below, in the order of the User constructor,
                            // or getString throws.
                            if (!obj.getBoolean("error")) {
                                JSONObject userJson = obj.getJSONObject("user");
                                User user = new User(
                                        userJson.getString("emp_name"),
                                        userJson.getString("emp_t_code"),
                                        userJson.getString("remarks"),
                                        userJson.getString("officals"),
                                        userJson.getString("level"),
                                        userJson.getString("gr_code"),
                                        userJson.getString("br_code")
                                );
                                SharedPrefManager.getInstance(getApplicationContext()).userLogin(user);
                                finish();
                                startActivity(new Intent(getApplicationContext(), Mainpage.class));
                            } else {
                                // When error is true, the portal's "message" is shown as a toast
                                // and the form stays filled for another try.
                                Toast.makeText(getApplicationContext(), obj.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A body that is not the expected JSON is only printed as a stack
                            // trace, and the user sees no message.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures show up as the VolleyError's text in a short
                        // toast.
                        Toast.makeText(getApplicationContext(), error.toString(), Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                Map<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("password", password);
                return params;
            }
        };

        Volley.newRequestQueue(this).add(stringRequest);
    }
}
