/*
 * Creates a single GSDK instance when the application starts and returns that same instance from
 * getConfig.
 */
package palm.reader.free.palmistry.scanner;

import android.app.Application;

import com.thegnomom.gsdk.GSDK;

public class App extends Application {
    private GSDK _config;

    @Override
    public void onCreate() {
        super.onCreate();
        _config = new GSDK();
    }

    public GSDK getConfig() {
        return _config;
    }
}
