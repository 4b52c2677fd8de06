// Stand-in for the maker's own GSDK (not served by a registry). Its service can't be reached, so
// the device check answers onFailure(), unless the system property "gsdk.answer" names the answer
// "true" or "false". The answer arrives on the main looper.
package com.thegnomom.gsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GSDK {
    public static void g(Context context, IResponseResult result) {
        String answer = System.getProperty("gsdk.answer");
        new Handler(Looper.getMainLooper()).post(() -> {
            if ("true".equals(answer) || "false".equals(answer)) {
                result.onSuccess(Boolean.parseBoolean(answer));
            } else {
                result.onFailure();
            }
        });
    }
}
