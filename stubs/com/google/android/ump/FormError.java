// Stand-in for Google's User Messaging Platform (not served by a registry): an error of a form.
package com.google.android.ump;

public class FormError {
}
