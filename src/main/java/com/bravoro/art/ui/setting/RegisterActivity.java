/*
 * Registration screen. A click checks the name, phone, email and password in that order and stops
 * at the first failure; if all pass, it posts the four values to user/register. A successful reply
 * is parsed into a UserInfo and stored in the application. onDataReceived then shows a success
 * tip, broadcasts the login action and closes the screen. Nothing here opens the main tabs.
 */
package com.bravoro.art.ui.setting;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.markupartist.android.widget.ActionBar;
import com.bravoro.art.R;
import com.bravoro.art.ui.base.BaseActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
        
        private EditText nameInput;
        private EditText passwordInput;
        private EditText emailInput;
        private EditText phoneInput;

        @Override protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_register);
            ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.login_str_account_register);
            actionBar.setHomeAction(new RegisterCloseAction(this));
            nameInput = (EditText)findViewById(R.id.register_name_input);
            emailInput = (EditText)findViewById(R.id.register_email_input);
            phoneInput = (EditText)findViewById(R.id.register_phone_input);
            passwordInput = (EditText)findViewById(R.id.register_passwd_input);
            Typeface typeface = Typeface.SANS_SERIF;
            passwordInput.setTypeface(typeface);
            View registerBtn = findViewById(R.id.register_register_btn);
            // Set to selected so the button draws its selected state from the start.
            registerBtn.setSelected(true);
            registerBtn.setOnClickListener(this);
        }

        /**
         * Nothing to undo on failure; the form stays filled so the user can submit again.
         */
        @Override protected final void onRequestFailed() {
        }

        /**
         * Same shape as login: a false success shows msg and returns null, and any missing key
         * shows the format-error tip and returns null.
         */
        @Override protected final ResultData parseResponse(JSONObject json) {
            ResultData result = null;
            try {
                boolean success = json.getBoolean("success");
                if(success) {
                    result = parseUser(json.getJSONObject("data"));
                }else {
                    showErrorMessage(json.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                sendFormatError(R.string.net_data_data_format_error);
            }
            return result;
        }

        @Override protected final void onDataReceived(final ResultData data) {
            // A null from a failed parse fails instanceof, so there is no toast, broadcast or
            // close, and the form stays open.
            if (data instanceof UserInfo) {
                android.support.v4.compat.Util.showToast(this,R.string.register_register_sucess_tips);
                Intent intent = new Intent();
                intent.setAction("BROADCAST_ACTION_LOGIN");
                sendBroadcast(intent);
                // Closing returns to the screen below. When this screen is opened from login, that
                // is not LoginActivity, because login finishes itself before starting this one.
                this.finish();
            }
        }

        /**
         * Unlike the login screen this does not navigate; closing is left to onDataReceived. A
         * missing key shows the format-error tip and returns null before anything is stored.
         */
        private UserInfo parseUser(JSONObject value) {
            UserInfo user = new UserInfo();
            try {
                user.setUserId(value.getString("userid"));
                // Taken from the input field, not from the reply.
                user.setPassword(passwordInput.getText().toString());
                user.setUserName(value.getString("userName"));
                user.setMessageNum(value.getInt("messageNum"));
                user.setNumOfLikes(value.getInt("numOfLikes"));
                user.setLinkedPhone(value.getString("linkedPhone"));
                user.setLinkedEmail(value.getString("linkedEmail"));
                user.setPortraitUrl(value.getString("portraitUrl"));
                // Any nonzero int counts as true; for example, 2 turns message receiving on.
                user.setReceiveMessage(value.getInt("isRecieveMessage") != 0);
                ((MyApplication)getApplication()).setUserSettings(user);
                // Returns without navigating; onDataReceived decides what happens next.
                return user;
            } catch (JSONException e) {
                e.printStackTrace();
                sendFormatError(R.string.net_data_data_format_error);
            }
            return null;
        }

        @Override public void onClick(View view) { 
            switch(view.getId()) {
                case R.id.register_register_btn:
                    // Each later check runs only while valid is still true, so a click shows at
                    // most one tip.
                    boolean valid = true;
                    if("".equals(nameInput.getText().toString())){
                        android.support.v4.compat.Util.showToast(this, R.string.register_verify_nickname_empty_tips);
                        valid = false;
                    }
                    if(valid){
                        String phone = phoneInput.getText().toString();
                        // Fewer than 11 characters gets the empty tip; from 11 on, isPhoneNumber
                        // decides. For example, a 10-digit number shows the empty tip, not the
                        // format tip.
                        if(phone.length() < 11) {
                            android.support.v4.compat.Util.showToast(this, R.string.register_verify_phone_empty_tips);
                            valid = false;
                        }else if(!android.support.v4.compat.Util.isPhoneNumber(phone)){
                            android.support.v4.compat.Util.showToast(this,R.string.register_verify_phone_error_tips);
                            valid = false;
                        }
                    }
                    if(valid){
                        String email = emailInput.getText().toString();
                        // isEmpty is true only for zero length, so a string of spaces passes this
                        // test and is left to isEmail.
                        if(email.isEmpty()){
                            android.support.v4.compat.Util.showToast(this,R.string.register_verify_email_empty_tips);
                            valid = false;
                        }else if(!android.support.v4.compat.Util.isEmail(email)){
                            android.support.v4.compat.Util.showToast(this,R.string.register_verify_email_error_tips);
                            valid = false;
                        }
                    }
                    if(valid){
                        String password = passwordInput.getText().toString();
                        // Rejects a password that is empty or shorter than four characters; for
                        // example, abc fails and abcd passes.
                        if("".equals(password) || password.length() < 4){
                            android.support.v4.compat.Util.showToast(this, R.string.register_verify_password_empty_tips);
                            valid = false;
                        }
                    }
                    if(valid){
                        RequestParams param = new RequestParams();
                        // All four fields are sent as typed, with no trimming.
                        param.put("username", nameInput.getText().toString());
                        param.put("password", passwordInput.getText().toString());
                        param.put("email", emailInput.getText().toString());
                        param.put("phone", phoneInput.getText().toString());
                        requestWithDialog("user/register", param, true);
                    }
                    break;
            }
        }
    }
