package app;

import android.content.Context;

import java.io.File;

/**
 * Settings of the beauty SDK helper: where AssetCopier puts the "zenrovo" assets and whether its
 * errors are logged. debug follows the system property zenrovo.debug.
 */
public class SdkConfig {
    public static boolean debug = Boolean.getBoolean("zenrovo.debug");

    public static String getPath(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "zenrovo";
    }
}
