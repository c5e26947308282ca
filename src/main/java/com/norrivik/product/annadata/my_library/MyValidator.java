/*
 * Validators for EditText fields that both return a result and show an error on the field.
 * isValidPassword only checks that the field is not empty.
 */
package com.norrivik.product.annadata.my_library;

import android.util.Patterns;
import android.widget.EditText;

/**
 * Field checks: false, with the field's error set, for an empty field or a malformed email.
 */
public class MyValidator {

    public static boolean isValidEmail(EditText editText) {
        // Because of trim, a field holding only spaces counts as empty.
        String email = editText.getText().toString().trim();
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            editText.setError(email.isEmpty() ? "Required" : "Enter a valid email");
            return false;
        }
        // Clearing the error removes any message left from an earlier failed check.
        editText.setError(null);
        return true;
    }

    public static boolean isValidPassword(EditText editText) {
        if (editText.getText().toString().trim().isEmpty()) {
            editText.setError("Required");
            return false;
        }
        editText.setError(null);
        return true;
    }
}
