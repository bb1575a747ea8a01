// Part of the User Messaging Platform stand-in (see UserMessagingPlatform): a form error.
package com.google.android.ump;

public class FormError {
}
