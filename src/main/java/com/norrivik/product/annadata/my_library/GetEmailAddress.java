/*
 * Walks the device's accounts and returns the first account name that is shaped like an email.
 */
package com.norrivik.product.annadata.my_library;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

/**
 * Reads the email of the device's first account that has one.
 */
public class GetEmailAddress {

    private final Context context;

    private GetEmailAddress(Context context) {
        this.context = context;
    }

    public static GetEmailAddress getInstance(Context context) {
        // Each call builds a new object, so nothing is shared between callers.
        return new GetEmailAddress(context);
    }

    public String getEmailID() {
        // Accounts are checked in the order AccountManager returns them.
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                return account.name;
            }
        }
        // The result is null when no account matches, so callers must handle null.
        return null;
    }
}
