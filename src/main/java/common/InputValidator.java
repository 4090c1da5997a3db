/*
 * Keeps one lazily created validator and checks that a whole string has e-mail address form.
 */
package common;

import android.content.Context;
import android.util.Patterns;

/**
 * Checks the values typed into the sign-in forms.
 */
public class InputValidator {
    private static InputValidator instance;

    public static synchronized InputValidator getInstance(Context context) {
        if (instance == null) {
            instance = new InputValidator();
        }
        return instance;
    }

    public boolean isValidEmail(String input) {
        return input != null && Patterns.EMAIL_ADDRESS.matcher(input).matches();
    }
}
