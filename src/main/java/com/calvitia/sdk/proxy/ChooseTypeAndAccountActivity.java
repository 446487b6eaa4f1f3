package com.calvitia.sdk.proxy;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.calvitia.sdk.SandboxEngine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the system's account chooser when a guest asks for one: it offers the sandbox's
 * accounts of the allowed types and returns the chosen one the way the system chooser does
 * (account name and type in the result). The guest's uid and package come as
 * {@code _calling_uid_} and {@code _calling_package_}.
 */
public class ChooseTypeAndAccountActivity extends Activity {

    private static final String EXTRA_ALLOWABLE_ACCOUNTS = "allowableAccounts";
    private static final String EXTRA_ALLOWABLE_ACCOUNT_TYPES = "allowableAccountTypes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String[] types = intent.getStringArrayExtra(EXTRA_ALLOWABLE_ACCOUNT_TYPES);
        ArrayList<Account> allowed = intent.getParcelableArrayListExtra(EXTRA_ALLOWABLE_ACCOUNTS);
        final List<Account> accounts = new ArrayList<>();
        for (Account account : SandboxEngine.getInstance().listAccounts()) {
            if (types != null && !Arrays.asList(types).contains(account.type)) {
                continue;
            }
            if (allowed != null && !allowed.contains(account)) {
                continue;
            }
            accounts.add(account);
        }
        if (accounts.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String[] names = new String[accounts.size()];
        for (int n = 0; n < names.length; n++) {
            names[n] = accounts.get(n).name;
        }
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> {
                    Account chosen = accounts.get(which);
                    Intent result = new Intent();
                    result.putExtra(AccountManager.KEY_ACCOUNT_NAME, chosen.name);
                    result.putExtra(AccountManager.KEY_ACCOUNT_TYPE, chosen.type);
                    setResult(RESULT_OK, result);
                    finish();
                })
                .setOnCancelListener(dialog -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .show();
    }
}
