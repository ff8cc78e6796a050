/*
 * Account login screen. A click on login checks the name and password locally and, if both pass,
 * posts them to user/login. parseResponse turns a successful reply into a UserInfo; its parseUser
 * step stores the user in the application, opens the main tabs and finishes this screen.
 * onDataReceived adds a login broadcast when it gets a UserInfo. The register button replaces this
 * screen with RegisterActivity.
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
import com.bravoro.art.ui.base.MainTabActivity;
import com.bravoro.art.ui.base.MyApplication;
import com.bravoro.art.ui.base.ResultData;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    
    private EditText nameInput;
    private EditText passwordInput;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);
        ActionBar actionBar = (ActionBar)findViewById(R.id.actionbar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.login_str_account_login);
        actionBar.setHomeAction(new LoginBackAction(this));
        nameInput = (EditText)findViewById(R.id.login_name_input);
        passwordInput = (EditText)findViewById(R.id.login_passwd_input);
        Typeface typeface = Typeface.SANS_SERIF;
        passwordInput.setTypeface(typeface);
        
        // Pre-fills the name with the value getAccount returns, so a returning user only needs to
        // type the password.
        String account = getAccount();
        nameInput.setText(account);
        
        View loginBtn = findViewById(R.id.login_login_btn);
        // Set to selected so the button draws its selected state from the start.
        loginBtn.setSelected(true);
        loginBtn.setOnClickListener(this);
        findViewById(R.id.login_register_btn).setOnClickListener(this);
    }

    /**
     * Nothing to undo on failure; the screen stays open for another try.
     */
    @Override protected final void onRequestFailed() {
    }

    /**
     * Returns a UserInfo only when success is true and every user field parses. A false success
     * shows the server's msg and returns null. A missing success, msg or data key shows the
     * format-error tip instead.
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

    @Override protected final void onDataReceived(ResultData data) {
        // A null result from a failed parse fails instanceof, so no broadcast is sent.
        if (data instanceof UserInfo) {
            Intent intent = new Intent();
            intent.setAction("BROADCAST_ACTION_LOGIN");
            sendBroadcast(intent);
        }
    }

    /**
     * Any missing or mistyped key throws before setUserSettings, so nothing is stored or opened.
     * The exception is caught here: the format-error tip is shown and the caller gets null.
     */
    private UserInfo parseUser(JSONObject value) {
        UserInfo user = new UserInfo();
        try {
            user.setUserId(value.getString("userid"));
            // The password is taken from the input field, not from the reply, so it is exactly
            // what the user typed.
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
            // The main tabs are opened and this screen finishes here, inside parsing;
            // onDataReceived only adds the broadcast.
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), MainTabActivity.class);
            startActivity(intent);
            finish();
            return user;
        } catch (JSONException e) {
            e.printStackTrace();
            sendFormatError(R.string.net_data_data_format_error);
        }
        return null;
    }

    @Override public void onClick(View view) { 
        switch(view.getId()) {
            // This activity finishes after starting registration, so registration replaces it
            // rather than stacking on top of it.
            case R.id.login_register_btn:
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.login_login_btn:
                // Each later check runs only while valid is still true, so a click shows at most
                // one tip.
                boolean valid = true;
                if("".equals(nameInput.getText().toString())){
                    android.support.v4.compat.Util.showToast(this, R.string.register_verify_nickname_empty_tips);
                    valid = false;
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
                    // The field text is sent as typed, with no trimming.
                    param.put("username", nameInput.getText().toString());
                    param.put("password", passwordInput.getText().toString());
                    requestWithDialog("user/login", param, true);
                }
                break;
        }
    }
}
