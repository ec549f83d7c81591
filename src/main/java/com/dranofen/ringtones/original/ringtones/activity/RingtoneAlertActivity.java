/*
 * Inflates the ringtone alert layout through data binding and wires its email button to an
 * EmailShareAction, wrapped first in ClickUtils.SafeClickWrapper and then in SafeClickListener.
 */
package com.dranofen.ringtones.original.ringtones.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dranofen.ringtones.original.ringtones.R;

import databinding.RingtoneAlertBinding;

import listeners.EmailShareAction;

import utils.ClickUtils;
import utils.SafeClickListener;

public final class RingtoneAlertActivity extends AppCompatActivity {
    public RingtoneAlertBinding alertBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be assigned here before btnEmail is read below.
        alertBinding = DataBindingUtil.setContentView(this, R.layout.activity_ringtone_alert);
        EmailShareAction emailAction = new EmailShareAction(this);
        // The action keeps this activity as its context, and the wrapper chain is rebuilt on every
        // onCreate, so a recreated activity gets a fresh listener.
        alertBinding.btnEmail.setOnClickListener(new SafeClickListener(new ClickUtils.SafeClickWrapper(emailAction)));
    }

}
