/*
 * Collects an email address and feedback text and hands the text to an email app through a
 * chooser. setupViews wires the toolbar and submit button, then prefills the email field from
 * device Google accounts. On Android M and later this needs the GET_ACCOUNTS permission at
 * runtime, and onRequestPermissionsResult retries the prefill after request 124 is granted. The
 * entered address is only validated; the message goes to a fixed recipient with the feedback text
 * as its body.
 */
package com.renmerix.cricketscore.IS_activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.R;

import java.util.Random;

import unnamed.ApiUrls;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.content.ContextCompat;

public class IS_feedBackActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText emailField,feedbackText;
    TextView submitButton;
    /**
     * ACTION_SENDTO with a mailto URI limits the chooser to email apps. The feedback field is
     * cleared even when no client exists.
     */
    public void sendFeedbackEmail(String bodyText){
        String subjectText="Feedbacks";
        Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode("feedback@app.example")));
        intent.putExtra(Intent.EXTRA_SUBJECT,subjectText);
        intent.putExtra(Intent.EXTRA_TEXT,bodyText);
        try {
            startActivity(Intent.createChooser(intent, "Send email via..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(IS_feedBackActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
        feedbackText.setText("");
    }
    public void setupViews(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Feedback");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the caller before closing via the toolbar's navigation
                // button.
                setResult(RESULT_OK);
                finish();

            }
        });
        emailField=(EditText)findViewById(com.renmerix.livecricketscore.R.id.etEmail);
        feedbackText=(EditText)findViewById(com.renmerix.livecricketscore.R.id.etText);
        submitButton=(TextView)findViewById(com.renmerix.livecricketscore.R.id.tvSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty email field the click does nothing and shows no message.
                if(emailField.getText().length()!=0){
                    if(!ApiUrls.isValidEmail(emailField.getText().toString())){
                        Toast.makeText(IS_feedBackActivity.this,"Please enter valid Email address.",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        // Feedback text is checked only after the email passes, so one click shows
                        // at most one message.
                        if(feedbackText.getText().length()!=0){
                            sendFeedbackEmail(feedbackText.getText().toString());
                        }
                        else {
                            Toast.makeText(IS_feedBackActivity.this, "Please enter text!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Below M the permission is granted at install, so accounts are read directly.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (hasAccountPermission()) {
                loadAccountEmail();
            }
        }
        else {
            loadAccountEmail();
        }

        Random r = new Random();
        r.nextInt(2);
    }
    /**
     * Each account overwrites the field, so the last Google account listed stays. With no accounts
     * the field is left unchanged.
     */
    public void loadAccountEmail(){
        AccountManager accountManager=AccountManager.get(IS_feedBackActivity.this);
        Account[] accounts=accountManager.getAccountsByType("com.google");
        for(Account account:accounts){
            emailField.setText(account.name);
            emailField.setSelection(emailField.getText().length());
        }
    }
    /**
     * Asks for the permission as a side effect when it is missing and returns false. The answer
     * arrives in onRequestPermissionsResult under code 124.
     */
    public boolean hasAccountPermission(){
        int result= ContextCompat.checkSelfPermission(getApplicationContext(),Manifest.permission.GET_ACCOUNTS);
        if(result== PackageManager.PERMISSION_GRANTED){

            return true;
        }
        else{
            requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS},124);
            return false;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 and RESULT_OK closes this screen too, passing RESULT_OK up
        // to its caller.
        if(resultCode==RESULT_OK&&requestCode==1){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renmerix.livecricketscore.R.layout.activity_feedback);
        setupViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 124:
                // Only one permission is requested under 124, so exactly one granted result is
                // required before reading accounts.
                if(grantResults.length==1&&grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    loadAccountEmail();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
